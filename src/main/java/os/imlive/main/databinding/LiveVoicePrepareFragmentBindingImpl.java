/*
 * Binds a screen's views to a LiveVoicePrepareVM and a Click handler. Setters and LiveData change
 * callbacks set bits in mDirtyFlags and request a rebind. executeBindings later snapshots and
 * clears those bits, reads only the values they need and pushes them into the title, label and
 * cover views. Each shown value falls back from the current room to a default LiveData when the
 * room, or for the label its tag, is null; bits above 0x40 record which side of each fallback was
 * taken. Four click listeners route through _internalCallbackOnClick to the Click object, which is
 * read at click time.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import os.imlive.main.R;

public class LiveVoicePrepareFragmentBindingImpl extends LiveVoicePrepareFragmentBinding implements os.imlive.main.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view that has no binding expression a fixed slot, 8 to 11, in the
        // twelve-entry bindings array so mapBindings can still place it there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sdv_bg, 8);
        sViewsWithIds.put(R.id.actv_play_room, 9);
        sViewsWithIds.put(R.id.view_bg, 10);
        sViewsWithIds.put(R.id.htv_voice, 11);
    }
    /**
     * Root layout from slot 0; it is not a field of the base class and is used only to clear its
     * tag in the constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created once in the constructor and never replaced; because each one reads mClick only when
     * tapped, setClick can swap the handler without re-attaching listeners.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    /**
     * Maps the view tree into 12 slots, matching indices 0 to 11 used by the private constructor,
     * then delegates to it.
     */
    public LiveVoicePrepareFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LiveVoicePrepareFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable fields, matching LiveData registration indices 0
        // to 3 in executeBindings and the cases in onFieldChange. Each cast must match the view
        // type the layout puts in that slot, or construction fails with a ClassCastException.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (os.imlive.framework.view.shape.widget.HTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (os.imlive.framework.view.shape.widget.HTextView) bindings[2]
            , (os.imlive.framework.view.shape.widget.HTextView) bindings[5]
            , (os.imlive.framework.view.shape.widget.HTextView) bindings[6]
            , (os.imlive.framework.view.shape.widget.HTextView) bindings[11]
            , (os.imlive.framework.view.RoundImageView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
            , (android.view.View) bindings[10]
            );
        // Clears the tags that marked these views for mapBindings; the views in slots 8 to 11 were
        // found by id and carry no such tag.
        this.acivClose.setTag(null);
        this.actvStart.setTag(null);
        this.actvTitle.setTag(null);
        this.htvChangeRoom.setTag(null);
        this.htvLabel.setTag(null);
        this.htvVideo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rivHead.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new os.imlive.main.generated.callback.OnClickListener(this, 3);
        mCallback4 = new os.imlive.main.generated.callback.OnClickListener(this, 1);
        mCallback7 = new os.imlive.main.generated.callback.OnClickListener(this, 4);
        mCallback5 = new os.imlive.main.generated.callback.OnClickListener(this, 2);
        // Must come after the views and callbacks exist, because the first executeBindings
        // attaches these listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing, which also replaces the all-ones start value. Every
                // binding mask in executeBindings (0x5f, 0x5c, 0x56, 0x55) contains 0x40, so this
                // single bit forces a full pass that re-reads every value and attaches the
                // listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left by a setter, a LiveData change or invalidateAll means executeBindings
            // has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 7 and 1 belong to this layout; any other id leaves state untouched and returns
        // false.
        if (7 == variableId) {
            setVmActivity((os.imlive.main.ui.live.vm.LiveVoicePrepareVM) variable);
        }
        else if (1 == variableId) {
            setClick((os.imlive.main.ui.live.fragment.LiveVoicePrepareFragment.Click) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVmActivity(@Nullable os.imlive.main.ui.live.vm.LiveVoicePrepareVM VmActivity) {
        // The model is stored before bit 0x10 is marked, so the next pass reads the new instance.
        // LiveData registrations move to its LiveData inside executeBindings, not here.
        this.mVmActivity = VmActivity;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable os.imlive.main.ui.live.fragment.LiveVoicePrepareFragment.Click Click) {
        // Bit 0x20 appears in no mask of executeBindings, so a new Click changes only what the
        // existing listeners call and redraws nothing.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration: 0 default tag name, 1
        // default cover, 2 current room, 3 default room name. A true result asks for a rebind;
        // unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmActivityDefaultRoomTagName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmActivityDefaultRoomCover((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmActivityRoomCurrent((androidx.lifecycle.MutableLiveData<os.imlive.main.data.model.MyRoom>) object, fieldId);
            case 3 :
                return onChangeVmActivityDefaultRoomName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmActivityDefaultRoomTagName(androidx.lifecycle.MutableLiveData<java.lang.String> VmActivityDefaultRoomTagName, int fieldId) {
        // Only fieldId 0 counts as a change; any other id reports no rebind. Bit 0x1 reaches only
        // the label mask 0x55.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmActivityDefaultRoomCover(androidx.lifecycle.MutableLiveData<java.lang.String> VmActivityDefaultRoomCover, int fieldId) {
        // Bit 0x2 reaches only the cover mask 0x56, so a new default cover leaves the title and
        // label alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmActivityRoomCurrent(androidx.lifecycle.MutableLiveData<os.imlive.main.data.model.MyRoom> VmActivityRoomCurrent, int fieldId) {
        // Bit 0x4 is in all three view masks because the current room decides every fallback.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmActivityDefaultRoomName(androidx.lifecycle.MutableLiveData<java.lang.String> VmActivityDefaultRoomName, int fieldId) {
        // Bit 0x8 reaches only the title mask 0x5c.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving during this pass sets fresh
        // bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmActivityDefaultRoomTagNameGetValue = null;
        java.lang.String vmActivityDefaultRoomCoverGetValue = null;
        java.lang.String vmActivityDefaultRoomNameGetValue = null;
        boolean roomNullIf = false;
        androidx.lifecycle.LiveData<java.lang.String> vmActivityDefaultRoomTagName = null;
        java.lang.String vmActivityRoomCurrentRoomCoverUrl = null;
        // Reads the model once into a local, so a concurrent setVmActivity cannot switch instances
        // partway through the pass.
        os.imlive.main.ui.live.vm.LiveVoicePrepareVM vmActivity = mVmActivity;
        androidx.lifecycle.LiveData<java.lang.String> vmActivityDefaultRoomCover = null;
        java.lang.String vmActivityDefaultRoomNameActivityRoomCurrentRoomName = null;
        java.lang.String vmActivityDefaultRoomCoverActivityRoomCurrentRoomCoverUrl = null;
        java.lang.String vmActivityRoomCurrentTagTagName = null;
        java.lang.String vmActivityDefaultRoomTagNameActivityRoomCurrentTagTagName = null;
        java.lang.String vmActivityRoomLabel = null;
        androidx.lifecycle.LiveData<os.imlive.main.data.model.MyRoom> vmActivityRoomCurrent = null;
        os.imlive.main.data.model.MyRoom vmActivityRoomCurrentGetValue = null;
        java.lang.String vmActivityRoomCurrentRoomName = null;
        boolean vmActivityRoomCurrentTagNull = false;
        os.imlive.main.data.model.MyRoom.Tag vmActivityRoomCurrentTag = null;
        androidx.lifecycle.LiveData<java.lang.String> vmActivityDefaultRoomName = null;

        // 0x5f covers every input bit except the click bit 0x20. When any of them is set, the
        // current room is read and registered, and roomNullIf picks a branch bit for each view.
        // Example: setVmActivity with a model whose room LiveData holds null sets 0x10, so
        // roomNullIf is true and 0x100, 0x1000 and 0x4000 are added, selecting the default name,
        // cover and tag name.
        if ((dirtyFlags & 0x5fL) != 0) {
            // read vmActivity != null ? vmActivity.roomCurrent : null
            vmActivityRoomCurrent = ((vmActivity != null) ? vmActivity.getRoomCurrent() : null);
            updateLiveDataRegistration(2, vmActivityRoomCurrent);
            if (vmActivityRoomCurrent != null) {
                vmActivityRoomCurrentGetValue = vmActivityRoomCurrent.getValue();
            }
            // read roomNull = (vmActivity != null ? vmActivity.roomCurrent : null).getValue() == null
            roomNullIf = vmActivityRoomCurrentGetValue == null;
            // Title branch: 0x100 selects the default room name, 0x80 the room's own name.
            if((dirtyFlags & 0x5cL) != 0) {
                if(roomNullIf) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // Cover branch: 0x1000 selects the default cover, 0x800 the room's cover URL.
            if((dirtyFlags & 0x56L) != 0) {
                if(roomNullIf) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // Label branch: 0x4000 selects the default tag name, 0x2000 the room's tag, which can
            // still fall back further below.
            if((dirtyFlags & 0x55L) != 0) {
                if(roomNullIf) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        // 0x7980 is the union of the six branch bits. Only the LiveData a chosen branch needs is
        // read and registered: a null room skips the room name and tag reads, and a present room
        // skips the default name and cover reads.
        if ((dirtyFlags & 0x7980L) != 0) {
            if ((dirtyFlags & 0x4000L) != 0) {
                // read vmActivity.defaultRoomTagName
                vmActivityDefaultRoomTagName = ((vmActivity != null) ? vmActivity.getDefaultRoomTagName() : null);
                updateLiveDataRegistration(0, vmActivityDefaultRoomTagName);
                if (vmActivityDefaultRoomTagName != null) {
                    vmActivityDefaultRoomTagNameGetValue = vmActivityDefaultRoomTagName.getValue();
                }
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                // read vmActivity.defaultRoomCover
                vmActivityDefaultRoomCover = ((vmActivity != null) ? vmActivity.getDefaultRoomCover() : null);
                updateLiveDataRegistration(1, vmActivityDefaultRoomCover);
                if (vmActivityDefaultRoomCover != null) {
                    vmActivityDefaultRoomCoverGetValue = vmActivityDefaultRoomCover.getValue();
                }
            }
            // Reads the room again for the room-backed branches; each getter is null-checked, so a
            // missing room leaves the local values null.
            if ((dirtyFlags & 0x2880L) != 0) {
                // read vmActivity != null ? vmActivity.roomCurrent : null
                if (vmActivity != null) {
                    vmActivityRoomCurrent = vmActivity.getRoomCurrent();
                }
                updateLiveDataRegistration(2, vmActivityRoomCurrent);
                if (vmActivityRoomCurrent != null) {
                    vmActivityRoomCurrentGetValue = vmActivityRoomCurrent.getValue();
                }
                if ((dirtyFlags & 0x80L) != 0 && vmActivityRoomCurrentGetValue != null) {
                    vmActivityRoomCurrentRoomName = vmActivityRoomCurrentGetValue.getRoomName();
                }
                // A present room without a tag adds 0x400, which pulls in the default tag name
                // below; a room with a tag adds 0x200 so its name is read. Example: a room with a
                // null tag gives 0x2000 then 0x400, and the label shows defaultRoomTagName.
                if ((dirtyFlags & 0x2000L) != 0) {
                    if (vmActivityRoomCurrentGetValue != null) {
                        vmActivityRoomCurrentTag = vmActivityRoomCurrentGetValue.getTag();
                    }
                    // read vmActivity.roomCurrent.getValue().tag == null
                    vmActivityRoomCurrentTagNull = vmActivityRoomCurrentTag == null;
                    if(vmActivityRoomCurrentTagNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x800L) != 0 && vmActivityRoomCurrentGetValue != null) {
                    vmActivityRoomCurrentRoomCoverUrl = vmActivityRoomCurrentGetValue.getCoverUrl();
                }
            }
            if ((dirtyFlags & 0x100L) != 0) {
                // read vmActivity.defaultRoomName
                vmActivityDefaultRoomName = ((vmActivity != null) ? vmActivity.getDefaultRoomName() : null);
                updateLiveDataRegistration(3, vmActivityDefaultRoomName);
                if (vmActivityDefaultRoomName != null) {
                    vmActivityDefaultRoomNameGetValue = vmActivityDefaultRoomName.getValue();
                }
            }
        }
        // Chooses by roomNullIf alone. A present room whose roomName is null shows null, not the
        // default name.
        if ((dirtyFlags & 0x5cL) != 0) {
            // read roomNull ? vmActivity.defaultRoomName : vmActivity.roomCurrent.roomName
            vmActivityDefaultRoomNameActivityRoomCurrentRoomName = ((roomNullIf) ? (vmActivityDefaultRoomNameGetValue) : (vmActivityRoomCurrentRoomName));
        }
        if ((dirtyFlags & 0x56L) != 0) {
            // read roomNull ? vmActivity.defaultRoomCover : vmActivity.roomCurrent.coverUrl
            vmActivityDefaultRoomCoverActivityRoomCurrentRoomCoverUrl = ((roomNullIf) ? (vmActivityDefaultRoomCoverGetValue) : (vmActivityRoomCurrentRoomCoverUrl));
        }
        // Second read of the default tag name. It covers a present room with a null tag; the read
        // guarded by 0x4000 does not, because that bit is set only for a null room.
        if ((dirtyFlags & 0x400L) != 0) {
            // read vmActivity.defaultRoomTagName
            if (vmActivity != null) {
                vmActivityDefaultRoomTagName = vmActivity.getDefaultRoomTagName();
            }
            updateLiveDataRegistration(0, vmActivityDefaultRoomTagName);
            if (vmActivityDefaultRoomTagName != null) {
                vmActivityDefaultRoomTagNameGetValue = vmActivityDefaultRoomTagName.getValue();
            }
        }
        if ((dirtyFlags & 0x200L) != 0 && vmActivityRoomCurrentTag != null) {
            // read vmActivity.roomCurrent.tag.name
            vmActivityRoomCurrentTagTagName = vmActivityRoomCurrentTag.getName();
        }
        // Inner fallback for the label; its result is used only when the room is present.
        if ((dirtyFlags & 0x2000L) != 0) {
            // read tag == null ? vmActivity.defaultRoomTagName : vmActivity.roomCurrent.tag.name
            vmActivityRoomLabel = ((vmActivityRoomCurrentTagNull) ? (vmActivityDefaultRoomTagNameGetValue) : (vmActivityRoomCurrentTagTagName));
        }
        // Outer fallback: a null room uses the default tag name directly, otherwise the inner
        // result. That gives three outcomes: no room, room without tag, or room with its tag name.
        if ((dirtyFlags & 0x55L) != 0) {
            // read roomNull ? vmActivity.defaultRoomTagName : room label
            vmActivityDefaultRoomTagNameActivityRoomCurrentTagTagName = ((roomNullIf) ? (vmActivityDefaultRoomTagNameGetValue) : (vmActivityRoomLabel));
        }
        // Listeners are attached only on a full invalidation; they stay attached afterwards.
        if ((dirtyFlags & 0x40L) != 0) {
            this.acivClose.setOnClickListener(mCallback4);
            this.actvStart.setOnClickListener(mCallback7);
            this.htvChangeRoom.setOnClickListener(mCallback5);
            this.htvVideo.setOnClickListener(mCallback6);
        }
        // Each setter runs only when its mask matched, so views whose inputs did not change keep
        // their current text or image.
        if ((dirtyFlags & 0x5cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actvTitle, vmActivityDefaultRoomNameActivityRoomCurrentRoomName);
        }
        if ((dirtyFlags & 0x55L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.htvLabel, vmActivityDefaultRoomTagNameActivityRoomCurrentTagTagName);
        }
        if ((dirtyFlags & 0x56L) != 0) {
            // The chosen URL, which may be null when the selected source has none, goes to
            // CustomBindAdapter.imageUrl.
            os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter.imageUrl(this.rivHead, vmActivityDefaultRoomCoverActivityRoomCurrentRoomCoverUrl);
        }
    }
    /**
     * Maps the id of the listener that fired to the argument for Click.click: 1 gives 0, 2 gives
     * 1, 3 gives 3 and 4 gives 2. mClick is copied to a local first, so a concurrent setClick
     * cannot null it between the check and the call. With no Click set, a tap does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        os.imlive.main.ui.live.fragment.LiveVoicePrepareFragment.Click click = mClick;



        switch(sourceId) {
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.click(1);
                }
                break;
            }
            case 4: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.click(2);
                }
                break;
            }
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.click(0);
                }
                break;
            }
            case 3: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.click(3);
                }
                break;
            }
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with 0x40. Only
     * bits 0 to 6 are ever stored here. Bits 7 to 14 are added only to the local copy inside
     * executeBindings, to record fallback choices.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vmActivity.defaultRoomTagName
        flag 1 (0x2L): vmActivity.defaultRoomCover
        flag 2 (0x4L): vmActivity.roomCurrent
        flag 3 (0x8L): vmActivity.defaultRoomName
        flag 4 (0x10L): vmActivity
        flag 5 (0x20L): click
        flag 6 (0x40L): null
        flag 7 (0x80L): roomNull ? vmActivity.defaultRoomName : vmActivity.roomCurrent.roomName
        flag 8 (0x100L): roomNull ? vmActivity.defaultRoomName : vmActivity.roomCurrent.roomName
        flag 9 (0x200L): tag == null ? vmActivity.defaultRoomTagName : vmActivity.roomCurrent.tag.name
        flag 10 (0x400L): tag == null ? vmActivity.defaultRoomTagName : vmActivity.roomCurrent.tag.name
        flag 11 (0x800L): roomNull ? vmActivity.defaultRoomCover : vmActivity.roomCurrent.coverUrl
        flag 12 (0x1000L): roomNull ? vmActivity.defaultRoomCover : vmActivity.roomCurrent.coverUrl
        flag 13 (0x2000L): roomNull ? vmActivity.defaultRoomTagName : room label
        flag 14 (0x4000L): roomNull ? vmActivity.defaultRoomTagName : room label
    flag mapping end*/
}
