/*
 * Uploads a file in two steps: it asks the server for an upload token through FileUploadService,
 * then hands the token and the file to FileUploader. Each public upload entry point observes the
 * token request with the caller's lifecycle owner. It picks one of three handlers, and each
 * handler posts its result to its own MutableLiveData. Callers must already observe the matching
 * getter to receive it. Token failures forward the server's code and message. Upload failures use
 * F_UNKNOWN with the uploader's text.
 */
package os.imlive.main.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.File;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.AuditResourceParam;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.FileUploadTokenParam;
import os.imlive.main.data.http.param.FileUploadType;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.response.ResponseCode;
import os.imlive.main.data.http.service.FileUploadService;
import os.imlive.main.data.model.FileUploadToken;
import os.imlive.main.data.model.LiveCoverAuditParams;
import os.imlive.main.data.model.UploadParams;
import os.imlive.main.loader.FileUploader;

public class FileUploadViewModel extends ViewModel {

  public static final String TAG = "FileUploadViewModel";
  /**
   * Result channel for the plain upload overloads. On success the data is the uploaded URL; on
   * failure only the code and message are set.
   */
  private MutableLiveData<BaseResponse<String>> mUploadStateLiveData = new  MutableLiveData<>();
  /**
   * Result channel for uploadChat. On success the data is an UploadParams holding the apiType and
   * the uploaded URL.
   */
  private MutableLiveData<BaseResponse<UploadParams>> mUploadChatData = new MutableLiveData<>();
  /**
   * Result channel for the LiveCoverAuditParams overload. On success the caller's own params
   * object comes back with its cover URL filled in.
   */
  private MutableLiveData<BaseResponse<LiveCoverAuditParams>> mUploadStateParamsLiveData = new  MutableLiveData<>();

  /**
   * Returns the service LiveData unobserved, so nothing happens to the result unless the caller
   * observes it; no field of this ViewModel is touched.
   */
  public LiveData<BaseResponse> auditResource(String resourceUrl, long fileSize, String resourceType) {
    AuditResourceParam auditResourceParam = new AuditResourceParam(resourceUrl,fileSize,resourceType);
    return ServiceFactory.create(FileUploadService.class).auditResource(new BaseParam<>(auditResourceParam));
  }

  /**
   * Shared first step of every upload. Each call makes a new service and a new LiveData, so an
   * observer attached for one upload never receives another upload's token.
   */
  public LiveData<BaseResponse<FileUploadToken>> fetchUploadToken(String fileName, String resourceUrl, FileUploadType fileType) {
    FileUploadTokenParam fileUploadTokenParam = new FileUploadTokenParam(fileName,resourceUrl, fileType);
    return ServiceFactory.create(FileUploadService.class).fetchUploadToken(new BaseParam<>(fileUploadTokenParam));
  }

  /**
   * These getters hand out the same object for the ViewModel's whole life, so one observer sees
   * the result of every later upload of that kind.
   */
  public MutableLiveData<BaseResponse<UploadParams>> getUploadChatData() { return mUploadChatData; }

  public MutableLiveData<BaseResponse<LiveCoverAuditParams>> getUploadParamsState() { return mUploadStateParamsLiveData; }

  public MutableLiveData<BaseResponse<String>> getUploadState() { return mUploadStateLiveData; }

  /**
   * The token response only arrives while the activity is at least started. This is the usual
   * LiveData owner rule, so a backgrounded activity delays the upload step.
   */
  public void upload(FragmentActivity activity, File file,String resourceUrl, FileUploadType fileType) {
    if (noFile(file, mUploadStateLiveData)) return;
    fetchUploadToken(file.getName(),resourceUrl, fileType).observe(activity, response -> handleUploadToken(file, response));
  }

  public void uploadChat(LifecycleOwner fragment, File file,String resourceUrl) {
    // The token is always requested as AUDIO, whatever the path. It is requested even for a path
    // that is then rejected below.
    fetchUploadToken(file.getName(),resourceUrl,FileUploadType.AUDIO).observe(fragment, fileUploadTokenBaseResponse -> {
      // The path is mapped to an apiType: "/chat/audio" gives 0 and "/person/audio" gives 1. Any
      // other path leaves -1, so no upload runs and nothing is posted to mUploadChatData. For
      // example, "/chat/audio" produces UploadParams(0, null), whose URL is set once the upload
      // succeeds.
      int apiType = -1;
      switch (resourceUrl){
        case "/chat/audio":
          apiType=0;
          break;
        case "/person/audio":
          apiType = 1;
          break;
      }
      if(apiType!=-1){
        handleUploadChatDateToken(file, new UploadParams(apiType,null), fileUploadTokenBaseResponse);
      }
    });
  }

  public void upload(Fragment fragment, File file,String resourceUrl, FileUploadType fileType) {
    if (noFile(file, mUploadStateLiveData)) return;
    fetchUploadToken(file.getName(),resourceUrl, fileType).observe(fragment, response -> handleUploadToken(file, response));
  }

  public void upload(LifecycleOwner fragment, File file, LiveCoverAuditParams uploadParams ,String resourceUrl, FileUploadType fileType) {
    // The uploadParams reference is captured by the handler and changed on success, so the caller
    // sees the cover URL appear on its own object.
    if (noFile(file, mUploadStateParamsLiveData)) return;
    fetchUploadToken(file.getName(),resourceUrl, fileType).observe(fragment, response -> handleUploadToken(file, uploadParams,response));
  }

  /** A picked image with no readable path (PhotoSelector.getFile gives null) fails like an upload. */
  private static <T> boolean noFile(File file, MutableLiveData<BaseResponse<T>> state) {
    if (file != null) return false;
    BaseResponse<T> failed = new BaseResponse<>();
    failed.setCode(ResponseCode.F_UNKNOWN);
    state.setValue(failed);
    return true;
  }

  private void handleUploadChatDateToken(File file, UploadParams uploadParams,BaseResponse<FileUploadToken> baseResponse) {
    // A fresh response object is made per call, so concurrent uploads never share or overwrite one
    // another's result before posting.
    BaseResponse<UploadParams>  uploadBaseResponse = new BaseResponse<>();
    if(baseResponse.succeed()){
      FileUploader.upload(baseResponse.getData(), file, new FileUploader.OnFileUploadListener() {
        @Override
        public void onSucceed(String url) {
          // The URL is written before posting, so an observer reading getData() always finds it
          // set.
          uploadParams.setUrl(url);
          uploadBaseResponse.setCode(ResponseCode.S_OK);
          uploadBaseResponse.setData(uploadParams);
          // postValue can be called from any thread and delivers on the main thread. LiveData
          // keeps only the latest pending value, so two quick results may reach the observer as
          // one.
          mUploadChatData.postValue(uploadBaseResponse);
          LogUtil.logInfoTagged(TAG, "upload succeed:" + url);
        }

        @Override
        public void onFailed(String value) {
          // Upload-stage failures always carry F_UNKNOWN, with the listener's text as the message.
          // Observers can tell them apart from token-stage failures, which keep the server's code.
          uploadBaseResponse.setCode(ResponseCode.F_UNKNOWN);
          uploadBaseResponse.setMsg(value);
          mUploadChatData.postValue(uploadBaseResponse);
          LogUtil.logInfoTagged(TAG, "upload faild:" + value);
        }
      });
    }else{
      // The token request failed, so no upload is tried and the server's code and message are
      // passed on unchanged.
      uploadBaseResponse.setCode(baseResponse.getCode());
      uploadBaseResponse.setMsg(baseResponse.getMsg());
      mUploadChatData.postValue(uploadBaseResponse);
      LogUtil.logInfoTagged(TAG, "upload faild:" + baseResponse.getMsg());
    }
  }

  /**
   * Follows the same token-then-upload flow as the chat handler, but it stores the URL with
   * setCoverUrl and posts to mUploadStateParamsLiveData.
   */
  private void handleUploadToken(File file, LiveCoverAuditParams  uploadParams , BaseResponse<FileUploadToken> baseResponse) {
    BaseResponse<LiveCoverAuditParams>  uploadBaseResponse = new BaseResponse<>();
    if (baseResponse.succeed()) {
      FileUploader.upload(baseResponse.getData(), file, new FileUploader.OnFileUploadListener() {
        @Override
        public void onSucceed(String url) {
          uploadParams.setCoverUrl(url);
          uploadBaseResponse.setCode(ResponseCode.S_OK);
          uploadBaseResponse.setData(uploadParams);
          mUploadStateParamsLiveData.postValue(uploadBaseResponse);
          LogUtil.logInfoTagged(TAG, "upload succeed:" + url);
        }

        @Override
        public void onFailed(String value) {
          uploadBaseResponse.setCode(ResponseCode.F_UNKNOWN);
          uploadBaseResponse.setMsg(value);
          mUploadStateParamsLiveData.postValue(uploadBaseResponse);
          LogUtil.logInfoTagged(TAG, "upload faild:" + value);
        }
      });
    }else{
      uploadBaseResponse.setCode(baseResponse.getCode());
      uploadBaseResponse.setMsg(baseResponse.getMsg());
      mUploadStateParamsLiveData.postValue(uploadBaseResponse);
      LogUtil.logInfoTagged(TAG, "upload faild:" + baseResponse.getMsg());
    }
  }

  /**
   * Follows the same flow again, but the posted data is just the URL string, with no params object
   * around it.
   */
  private void handleUploadToken(File file, BaseResponse<FileUploadToken> baseResponse) {
    BaseResponse<String>  uploadBaseResponse = new BaseResponse<>();
    if (baseResponse.succeed()) {
      FileUploader.upload(baseResponse.getData(), file, new FileUploader.OnFileUploadListener() {
        @Override
        public void onSucceed(String url) {
          uploadBaseResponse.setCode(ResponseCode.S_OK);
          uploadBaseResponse.setData(url);
          mUploadStateLiveData.postValue(uploadBaseResponse);
          LogUtil.logInfoTagged(TAG, "upload succeed:" + url);
        }

        @Override
        public void onFailed(String value) {
          uploadBaseResponse.setCode(ResponseCode.F_UNKNOWN);
          uploadBaseResponse.setMsg(value);
          mUploadStateLiveData.postValue(uploadBaseResponse);
          LogUtil.logInfoTagged(TAG, "upload faild:" + value);
        }
      });
    }else{
      uploadBaseResponse.setCode(baseResponse.getCode());
      uploadBaseResponse.setMsg(baseResponse.getMsg());
      mUploadStateLiveData.postValue(uploadBaseResponse);
      LogUtil.logInfoTagged(TAG, "upload faild:" + baseResponse.getMsg());
    }
  }
}
