/*
 * Asks the user to confirm a partly hidden identity number and name by typing the missing
 * characters. onCreate shows a loading indicator on the host activity and observes
 * AuthViewModel.checkUser. On success it stores the returned AuthUserInfo, fills the visible parts
 * of both values, wires the focus and button listeners, and shows the dialog itself. On failure it
 * dismisses and shows a toast. Agree joins the typed and shown pieces and passes them to
 * OnAuthCheckName.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import me.hgj.jetpackmvvm.ext.view.afterTextChange
import me.hgj.jetpackmvvm.ext.view.b
import os.imlive.framework.utils.ToastUtils
import os.imlive.main.R
import os.imlive.main.data.model.AuthUserInfo
import os.imlive.main.mvvm.app.ext.dismissLoadingExt
import os.imlive.main.mvvm.app.ext.showLoadingExt
import os.imlive.main.vm.AuthViewModel

class AuthCheckNameDialog(private val mHost: AppCompatActivity, private val listener:OnAuthCheckName) : Dialog(
    mHost, R.style.COMM_TRANS_DIALOG) {
    val mTvIdentity: TextView? by lazy { findViewById<TextView>(2131300135) }
    val mTvIdentityRight: TextView? by lazy { findViewById<TextView>(2131300136) }
    val mEdIdentity1: EditText? by lazy { findViewById<EditText>(2131297400) }
    val mEdIdentity2: EditText? by lazy { findViewById<EditText>(2131297401) }
    val mTvNameLeft: TextView? by lazy { findViewById<TextView>(2131300192) }
    val mEdName: EditText? by lazy { findViewById<EditText>(2131297402) }
    val mTvNameRight: TextView? by lazy { findViewById<TextView>(2131300193) }
    val mBtCheckNameCancel: TextView? by lazy { findViewById<TextView>(2131297000) }
    val mBtCheckNameAgree: TextView? by lazy { findViewById<TextView>(2131296999) }
    private val mAuthViewModel: AuthViewModel by lazy { AuthViewModel() }
    /**
     * Starts as an empty AuthUserInfo and is replaced by the observed result, which may be null;
     * in that case initView leaves the labels unset.
     */
    private var mData: AuthUserInfo? = AuthUserInfo()
    var mViewGroup : ViewGroup? = null

    private fun initEvent(){
        mBtCheckNameCancel?.setOnClickListener {
            listener.onCancel()
            dismiss()
        }
        // All three inputs must be non-empty. The identity passed on is both typed parts plus the
        // right label, without mTvIdentity: "5", "7" and "3X" give "573X". The name is left label
        // + input + right label: "A" + "b" + "C" gives "AbC".
        mBtCheckNameAgree?.setOnClickListener {
            val s0 = mEdIdentity1?.text.toString()
            val s1 = mEdIdentity2?.text.toString()
            val s2 = mEdName?.text.toString()
            if (s0.isEmpty() || s1.isEmpty() || s2.isEmpty()){
                ToastUtils.show("请填写完整信息")
            }else{
                val identity = s0 + s1 + mTvIdentityRight?.text.toString()
                val name = mTvNameLeft?.text.toString() + s2 + mTvNameRight?.text.toString()
                listener.onAgree(identity, name)
                dismiss()
            }
        }
    }

    private fun initView(){
        // Moves focus between the inputs as characters are entered or removed
        mEdIdentity1?.afterTextChange { if (it.length == 1) mEdIdentity2?.requestFocus() }
        mEdIdentity2?.afterTextChange { if (it.length == 1) mEdName?.requestFocus() else mEdIdentity1?.requestFocus() }
        mEdName?.afterTextChange {
            // An emptied name box returns focus to the second box only when mEdIdentity2?.b() is
            // false.
            if (it.length == 0 && mEdIdentity2?.b() == false)
                mEdIdentity2?.requestFocus()
        }
        mViewGroup = LayoutInflater.from(mHost).inflate(R.layout.auth_check_name_dialog, null) as ViewGroup
        val d = mData
        if (d != null){
            val identity = d.identity
            // Identities of two characters or fewer leave both labels untouched. "ABCDEF12" shows
            // "ABCDEF" and "12".
            if (identity != null && identity.length > 2) {
                mTvIdentity?.text = identity.take(identity.length-2)
                mTvIdentityRight?.text = identity.takeLast(2)
            }
            // "A*C" fills "A" and "C". "A**C" splits into three parts and uses "A" and "". Without
            // "*" the whole name goes left, and a null name blanks both labels.
            val split = d.userName?.run {
                split("*")
            } ?: emptyList()
            if (split.size > 1){
                mTvNameLeft?.text = split[0]
                mTvNameRight?.text = split[1]
            }else{
                mTvNameLeft?.text = split.getOrElse(0) { "" }
                mTvNameRight?.text = ""
            }
        }
    }


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.auth_check_name_dialog)

        mHost.showLoadingExt("")
        // Bound to the host's lifecycle. Every emission re-runs initView and initEvent and calls
        // show again, so listeners are replaced rather than stacked.
        mAuthViewModel.checkUser.observe(mHost){
            if (it.succeed()) {
                dismissLoadingExt()
                mData = it.data
                initView()
                initEvent()
                this@AuthCheckNameDialog.show()
            } else {
                dismissLoadingExt()
                dismiss()
                ToastUtils.show("加载失败")
            }
        }
    }

    fun interface OnAuthCheckName{
        fun onAgree(identity: String?, name: String?)
        /**
         * By default, cancelling hands this listener to AuthCheckNameHelper.dispatchAuthCheckName.
         * Implementations may override this.
         */
        open fun onCancel(){
            AuthCheckNameHelper.dispatchAuthCheckName(this)
        }
    }
}
