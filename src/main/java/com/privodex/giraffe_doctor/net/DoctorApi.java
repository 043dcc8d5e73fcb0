package com.privodex.giraffe_doctor.net;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.app.AppApplication;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.privodex.giraffe_doctor.bean.CreateSessionBean;
import com.privodex.giraffe_doctor.bean.SessionBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nathan.common.bus.MessageBus;
import com.nathan.common.commonutils.LogUtils;
import com.nathan.common.commonutils.NetWorkUtils;
import com.nathan.common.commonutils.ToastUtil;

import java.io.File;

public class DoctorApi {

  /**
   * Shared by every instance because it is static; every success handler in this class posts the
   * raw response body here under its method's key, and no error handler posts anything, so a
   * listener waiting on a key gets nothing when the request fails.
   */
  public static MessageBus resultStore = new MessageBus();

  /**
   * Returns the one instance held by SingletonHolder; the holder's static field is set when the
   * holder class is first initialised, which happens on the first call here, not when DoctorApi
   * itself loads.
   */
  public static DoctorApi getInstance() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * Holder class whose only job is to create the instance lazily; the JVM initialises a class
   * once, so INSTANCE is built once however many callers reach getInstance.
   */
  private static class SingletonHolder {
    private static DoctorApi INSTANCE = new DoctorApi();
  }

  /**
   * Only warns: when the device reports no connection it shows a short toast, but it returns this
   * in either case, so a chained call such as getInstance().checkNetwork().doctorLogin(...) still
   * sends the request while offline.
   */
  public DoctorApi checkNetwork() {
    if (!NetWorkUtils.isNetConnected(AppApplication.getAppContext())) {
      ToastUtil.showShort("当前网络不可用,请检查网络设置");
    }
    return this;
  }


  /**
   * Registration: posts phone, code, passw and rePassw without a session header, since no session
   * exists yet; the log line records only phone and code, and the reply is posted under
   * registerDoctor0x0001.
   */
  public void registerDoctor(String phone, String code, String passw, String rePassw) {
    LogUtils.logi("registerDoctor0x0001 phone=" + phone + " code=" + code);
    // Each request method declares its own local callback class so the result key is fixed inside
    // it; a local class can read only effectively final locals and parameters of the enclosing
    // method, which is why some methods copy a reassigned tag into a final variable before
    // declaring it.
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi( "registerDoctor0x0001" + response.body());
        // Posting happens only here in the success path; callers must parse the body themselves to
        // tell a server-side refusal from an accepted registration, since both arrive as a
        // successful HTTP response.
        resultStore.post("registerDoctor0x0001", response.body());
      }
      /**
       * The failure path posts nothing to resultStore, so a screen waiting for
       * registerDoctor0x0001 receives no event when the request itself fails.
       */
      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi( "registerDoctor0x0001" + response.body());
      }
    }

    // execute queues the request and returns immediately; the callback runs later. The tag equals
    // the result key, so OkGo's tag-based cancellation can stop pending calls of this method by
    // that same string.
    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/registerDoctor")
        .tag("registerDoctor0x0001")
        .params("phone", phone)
        .params("code", code)
        .params("passw", passw)
        .params("rePassw", rePassw)

        .execute(new tempResponseCallback());
  }

  /**
   * Sends phone to msg/sendMessage without a session header; the body is posted under
   * sendMessage0x0002 and no other state is touched.
   */
  public void sendMessage(String phone) {
    LogUtils.logi( "sendMessage0x0002" + "phone=" + phone);
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi( "sendMessage0x0002" + response.body());
        resultStore.post("sendMessage0x0002", response.body());
      }
      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi( "sendMessage0x0002" + response.body());
      }
    }

      OkGo.<String>post(ServerAddress.getBaseUrl(4) + "msg/sendMessage")
          .tag("sendMessage0x0002")
          .params("phone", phone)
          .execute(new tempResponseCallback());

  }

  //登录
  public void doctorLogin(String phone, String pwd, String code) {
    // Login by phone with passw and code, sent with no session header; only phone and code reach
    // the log, and the reply is posted under doctorLogin0x0003 for the caller to read.
    LogUtils.logi( "doctorLogin0x0003" + "phone=" + phone
        + ",code=" + code);

    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi( "doctorLogin0x0003" + response.body());
        resultStore.post("doctorLogin0x0003", response.body());
      }
      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi( "doctorLogin0x0003" + response.body());
      }
    }

    // The pwd argument is sent under the form name passw, the same name registerDoctor uses.
    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/doctorLogin")
        .tag("doctorLogin0x0003")
        .params("phone", phone)
        .params("passw", pwd)
        .params("code", code)
        .execute(new tempResponseCallback());

  }

  //创建session

  public void createSession( String userId, String tabletCode,
      String tag, String role) {
    // Creates a server session for userId, tabletCode, tag and role and keeps the reply: on
    // success the body is both posted under createSession0x0005 and saved, which is what later
    // makes getSession2 return a real session instead of the fallback JSON.
    LogUtils.logi( "createSession0x0005" + "userId=" + userId
        + ",tabletCode=" + tabletCode + ",jpushTag=" + tag + ",role=" + role);
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi( "createSession0x0005" + response.body());
        resultStore.post("createSession0x0005", response.body());
        // Saving the raw body under doctor_sp/createSession is the step getSession2 depends on;
        // without it every session-header request keeps sending the fallback object. A later
        // successful call overwrites the earlier reply.
        SharedPrefsUtil.putValue(AppApplication.getAppContext(), "doctor_sp",
                "createSession", response.body());
      }
      public void onError(Response<String> response) {
        super.onError(response);
      }
    }
    // Sent without a session header and with a fixed type of 1 alongside the caller's values; tag
    // is set twice to the same string, so the second call leaves the tag unchanged.
    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "session/createSession").tag("createSession0x0005")
        .params("userId", userId)
        .params("tabletCode", tabletCode)
        .params("tag", tag)
        .params("role", role)
        .params("type", "1")
        .tag("createSession0x0005")
        .execute(new tempResponseCallback());
  }
  /**
   * Same endpoint, parameters and stored preference as createSession; only the log prefix, OkGo
   * tag and result key createSessionError0x0005 differ, so a different listener can react to this
   * request's reply.
   */
  public void createSessionError( String userId, String tabletCode,
                             String tag, String role) {
    LogUtils.logi( "createSessionError0x0005" + "userId=" + userId
            + ",tabletCode=" + tabletCode + ",jpushTag=" + tag + ",role=" + role);
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi( "createSessionError0x0005" + response.body());
        resultStore.post("createSessionError0x0005", response.body());
        // Writes the same preference key as createSession, so whichever of the two succeeds last
        // decides what getSession2 reads.
        SharedPrefsUtil.putValue(AppApplication.getAppContext(), "doctor_sp",
                "createSession", response.body());
      }
      public void onError(Response<String> response) {
        super.onError(response);
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "session/createSession").tag("createSessionError0x0005")
        .params("userId", userId)
        .params("tabletCode", tabletCode)
        .params("tag", tag)
        .params("role", role)
        .params("type", "1")
        .tag("createSessionError0x0005")
        .execute(new tempResponseCallback());
  }
  /**
   * Posts doctorId with the session header to doctor/getInitRecordByDoctorId; the reply goes out
   * under getInitRecordByDoctorId0x0006 and a failure is not logged here.
   */
  public void getInitRecordByDoctorId(String doctorId) {
    LogUtils.logi("getInitRecordByDoctorId0x0006" + "doctorId="
        + doctorId);
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("getInitRecordByDoctorId0x0006" + response.body());
        resultStore.post("getInitRecordByDoctorId0x0006", response.body());
      }
      public void onError(Response<String> response) {
        super.onError(response);
      }
    }

    // getSession2 runs while the request is being built, so the header holds the session stored at
    // that moment; a session saved after this call does not reach a request already queued.
    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/getInitRecordByDoctorId")
        .headers("session", getSession2())
        .params("doctorId",doctorId)
        .tag("getInitRecordByDoctorId0x0006")
        .execute(new tempResponseCallback());
  }

  //查询通知信息
  public void getNoticeInfo(String userId, String role) {
    // Sends userId and role with the session header to common/getNoticeInfo and posts the reply
    // under getNoticeInfo0x0007; its error handler adds no log line.
    LogUtils.logi( "getNoticeInfo0x0007" + "userId="
        + userId + ",role=" + role);
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi( "getNoticeInfo0x0007" + response.body());
        resultStore.post("getNoticeInfo0x0007", response.body());
      }
      public void onError(Response<String> response) {
        super.onError(response);
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "common/getNoticeInfo")
        .headers("session", getSession2())
        .tag("getNoticeInfo0x0007")
        .params("userId", userId)
        .params("role", role)
        .execute(new tempResponseCallback());
  }

  /**
   * Login by a stored key: loginKey is sent under the form name autoLoginKey together with code,
   * with no session header, and the reply is posted under doctorAutoLogin0x0004.
   */
  public void doctorAutoLogin(String loginKey, String code) {
    // Only code is written to the log; the login key is left out of it.
    LogUtils.logi( "doctorAutoLogin0x0004"
        + ",code=" + code);
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi( "doctorAutoLogin0x0004" + ",response="
            + response.body());
        resultStore.post("doctorAutoLogin0x0004", response.body());
      }
      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi( "doctorAutoLogin0x0004" + ",response="
            + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/doctorAutoLogin")
        .tag("doctorAutoLogin0x0004")
        .params("autoLoginKey", loginKey)
        .params("code", code)
        .execute(new tempResponseCallback());
  }
  /**
   * Sends sessionInfo and status to session/updateSession without the session header, so the
   * session being changed travels as a form field; the reply is posted under updateSession0x0008
   * and failures are logged at error level.
   */
  public void updateSession(String sessionInfo, String status) {
    LogUtils.logi( "updateSession0x0008" + ",sessionInfo="
        + sessionInfo + ",status=" + status);
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi( "updateSession0x0008" + ",response="
            + response.body());
        resultStore.post("updateSession0x0008", response.body());
      }
      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.loge( "updateSession0x0008" + ",response="
            + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "session/updateSession")
        .tag("updateSession0x0008")
        .params("sessionInfo", sessionInfo)
        .params("status", status)
        .execute(new tempResponseCallback());
  }
  /**
   * Asks doctor/getVisitRecordByMonth for doctorId and month with the session header; the month
   * string is passed through unchanged and the reply is posted under getVisitRecordByMonth0x0009.
   */
  public void getVisitRecordByMonth(String doctorId, String month) {
    LogUtils.logi( "getVisitRecordByMonth0x0009" + ",doctorId="
        + doctorId + ",month=" + month);
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi( "getVisitRecordByMonth0x0009" + ","
            + response.body());
        resultStore.post("getVisitRecordByMonth0x0009", response.body());
      }
      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi( "getVisitRecordByMonth0x0009" + ","
            + response.body());
      }
    }
    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/getVisitRecordByMonth")
        .tag("getVisitRecordByMonth0x0009")
        .headers("session", getSession2())
        .params("doctorId", doctorId)
        .params("month", month)
        .execute(new tempResponseCallback());
  }
  /**
   * Looks up a pushed message by key through msg/getPushMsgByKey with the session header; the
   * reply is posted under getPushMsgByKey0x0010 and failures are logged at error level.
   */
  public void getPushMsgByKey(String key) {
    LogUtils.logi( "getPushMsgByKey0x0010" + ",key="
        + key);
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi( "getPushMsgByKey0x0010" + ",response="
            + response.body());
        resultStore.post("getPushMsgByKey0x0010", response.body());
      }
      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.loge( "getPushMsgByKey0x0010" + ",response="
            + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "msg/getPushMsgByKey")
        .tag("getPushMsgByKey0x0010")
        .headers("session", getSession2())
        .params("key",key)
        .execute(new tempResponseCallback());
  }
  /**
   * Posts doctorId with the session header to queue/startConsultation; this is a different path
   * from startConsultationNew, which uses doctor/startConsultation, and its reply goes under
   * startConsultation0x0011.
   */
  public void startConsultation(String doctorId) {
    LogUtils.logi( "startConsultation0x0011" + ",doctorId="
        + doctorId);
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi( "startConsultation0x0011" + ",response="
            + response.body());
        resultStore.post("startConsultation0x0011", response.body());
      }
      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.loge( "startConsultation0x0011" + ",response="
            + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "queue/startConsultation")
        .tag("startConsultation0x0011")
        .headers("session", getSession2())
        .params("doctorId",doctorId)
        .execute(new tempResponseCallback());
  }
  /**
   * Posts doctorId to queue/doctorNotAvailable with the session header; the reply key is
   * doctorNotAvailable0x0018 and failures are logged at error level.
   */
  public void doctorNotAvailable(String doctorId) {
    LogUtils.logi( "doctorNotAvailable0x0018" + ",doctorId="
            + doctorId);
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi( "doctorNotAvailable0x0018" + ",response="
                + response.body());
        resultStore.post("doctorNotAvailable0x0018", response.body());
      }
      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.loge( "doctorNotAvailable0x0018" + ",response="
                + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "queue/doctorNotAvailable")
            .tag("doctorNotAvailable0x0018")
            .headers("session", getSession2())
            .params("doctorId",doctorId)
            .execute(new tempResponseCallback());
  }
  /**
   * Sends doctorId and patientId to queue/acceptPatient with the session header and posts the
   * reply under acceptPatient0x0012; notAcceptPatient takes the same two values for
   * queue/notAcceptPatient.
   */
  public void acceptPatient(String doctorId, String patientId) {
    LogUtils.logi( "acceptPatient0x0012" + ",doctorId="
        + doctorId + ",patientId=" + patientId);
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi( "acceptPatient0x0012" + ",response="
            + response.body());
        resultStore.post("acceptPatient0x0012", response.body());
      }
      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.loge( "acceptPatient0x0012" + ",response="
            + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "queue/acceptPatient")
        .tag("acceptPatient0x0012")
        .headers("session", getSession2())
        .params("doctorId",doctorId)
        .params("patientId",patientId)
        .execute(new tempResponseCallback());

  }
  /**
   * Same parameters as acceptPatient, sent to queue/notAcceptPatient; the reply is posted under
   * the separate key notAcceptPatient0x0017 so screens can tell the two answers apart.
   */
  public void notAcceptPatient(String doctorId, String patientId) {
    LogUtils.logi( "notAcceptPatient0x0017" + ",doctorId="
            + doctorId + ",patientId=" + patientId);
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi( "notAcceptPatient0x0017" + ",response="
                + response.body());
        resultStore.post("notAcceptPatient0x0017", response.body());
      }
      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.loge( "notAcceptPatient0x0017" + ",response="
                + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "queue/notAcceptPatient")
            .tag("notAcceptPatient0x0017")
            .headers("session", getSession2())
            .params("doctorId",doctorId)
            .params("patientId",patientId)
            .execute(new tempResponseCallback());
  }
  /**
   * Reads appointment times for doctorId and month from doctor/getDoctorApptTimeByMonth with the
   * session header; the reply is posted under getDoctorApptTimeByMonth0x0013.
   */
  public void getDoctorApptTimeByMonth(String doctorId, String month) {
    LogUtils.logi( "getDoctorApptTimeByMonth0x0013" + ",doctorId="
            + doctorId + ",month=" + month);
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi( "getDoctorApptTimeByMonth0x0013" + ","
                + response.body());
        resultStore.post("getDoctorApptTimeByMonth0x0013", response.body());
      }
      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi( "getDoctorApptTimeByMonth0x0013" + ","
                + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/getDoctorApptTimeByMonth")
            .tag("getDoctorApptTimeByMonth0x0013")
            .headers("session", getSession2())
            .params("doctorId",doctorId)
            .params("month",month)
            .execute(new tempResponseCallback());
  }
  /**
   * Saves timeList for doctorId through doctor/saveDoctorApptTime; timeList is a single string
   * sent as one form field, so any list format is built by the caller, and the reply goes under
   * saveDoctorApptTime0x0014.
   */
  public void saveDoctorApptTime(String doctorId, String timeList) {
    LogUtils.logi( "saveDoctorApptTime0x0014" + ",doctorId="
            + doctorId + ",timeList=" + timeList);
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi( "saveDoctorApptTime0x0014" + ","
                + response.body());
        resultStore.post("saveDoctorApptTime0x0014", response.body());
      }
      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi( "saveDoctorApptTime0x0014" + ","
                + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/saveDoctorApptTime")
            .tag("saveDoctorApptTime0x0014")
            .headers("session", getSession2())
            .params("doctorId",doctorId)
            .params("timeList",timeList)
            .execute(new tempResponseCallback());
  }
  /**
   * Fetches one visit by visitId from common/getVisitDetailById with the session header and posts
   * the reply under getVisitDetailById0x0016.
   */
  public void getVisitDetailById(String visitId) {
    LogUtils.logi("getVisitDetailById0x0016" + "visitId="
            + visitId);
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("getVisitDetailById0x0016" + response.body());
        resultStore.post("getVisitDetailById0x0016", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("getVisitDetailById0x0016" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "common/getVisitDetailById")
            .tag("getVisitDetailById0x0016")
            .headers("session", getSession2())
            .params("visitId",visitId)
            .execute(new tempResponseCallback());
  }
  /**
   * Fetches a doctor profile from common/getDoctorProfileById; unlike most keys in this class the
   * result key is the plain method name getDoctorProfileById, with no numeric suffix.
   */
  public void getDoctorProfileById(String doctorId) {
    LogUtils.logi("getDoctorProfileById"
            + "doctorId="
            + doctorId);
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("getDoctorProfileById" + response.body());
        resultStore.post("getDoctorProfileById", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("getDoctorProfileById" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "common/getDoctorProfileById")
            .tag("getDoctorProfileById")
            .headers("session", getSession2())
            .params("doctorId",doctorId)
            .execute(new tempResponseCallback());
  }
  /**
   * Reads a configuration value by code from config/getConfigVal with the session header; the OkGo
   * tag and result key are both just 0x0019, so listeners must use that exact string.
   */
  public void getConfigValue(String code) {
    LogUtils.logi("0x0019" + "code="
            + code);
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("0x0019" + response.body());
        resultStore.post("0x0019", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("getVisitDetailById0x0016" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "config/getConfigVal")
            .tag("0x0019")
            .headers("session", getSession2())
            .params("code",code)
            .execute(new tempResponseCallback());
  }
  /**
   * Sends id and role to common/userOffline with the session header and posts the reply under
   * userOffline0x0024.
   */
  public void userOffline(String id,String role) {
    LogUtils.logi("userOffline0x0024" + "id="
            + id + " role" + role);
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("userOffline0x0024" + response.body());
        resultStore.post("userOffline0x0024", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("getVisitDetailById0x0016" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "common/userOffline")
            .tag("userOffline0x0024")
            .headers("session", getSession2())
            .params("id",id)
            .params("role",role)
            .execute(new tempResponseCallback());
  }
  /**
   * Posts visitId to doctor/pubVisitEndByDoctor with the session header; the reply key is
   * pubVisitEndByDoctor0x0025.
   */
  public void pubVisitEndByDoctor(String visitId) {
    LogUtils.logi("pubVisitEndByDoctor0x0025" + "visitId="
            + visitId);
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("pubVisitEndByDoctor0x0025" + response.body());
        resultStore.post("pubVisitEndByDoctor0x0025", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("getVisitDetailById0x0016" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/pubVisitEndByDoctor")
            .tag("pubVisitEndByDoctor0x0025")
            .headers("session", getSession2())
            .params("visitId",visitId)
            .execute(new tempResponseCallback());
  }
  /**
   * Submits record and doctorSuggest for visitId to doctor/recordVisitSuggest; the log line
   * includes visitId and record but not doctorSuggest, and the reply goes under
   * recordVisitSuggest0x0026.
   */
  public void recordVisitSuggest(String visitId,String record,String doctorSuggest) {
    LogUtils.logi("recordVisitSuggest0x0026" + "visitId="
            + visitId + " record=" + record);
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("recordVisitSuggest0x0026" + response.body());
        resultStore.post("recordVisitSuggest0x0026", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("recordVisitSuggest0x0026" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/recordVisitSuggest")
            .tag("recordVisitSuggest0x0026")
            .headers("session", getSession2())
            .params("visitId",visitId)
            .params("record",record)
            .params("doctorSuggest",doctorSuggest)
            .execute(new tempResponseCallback());
  }
  /**
   * Fetches a patient profile by patientId from common/getPatientProfileById with the session
   * header and posts it under getPatientProfileById0x0027.
   */
  public void getPatientProfileById(String patientId) {
    LogUtils.logi("getPatientProfileById0x0027" + "patientId="
            + patientId);
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("getPatientProfileById0x0027" + response.body());
        resultStore.post("getPatientProfileById0x0027", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("getPatientProfileById0x0027" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "common/getPatientProfileById")
            .tag("getPatientProfileById0x0027")
            .headers("session", getSession2())
            .params("patientId",patientId)
            .execute(new tempResponseCallback());
  }
  /**
   * Posts apptId to doctor/acceptFollowUpPatient with the session header; the reply key is
   * acceptFollowUpPatient0x0028.
   */
  public void acceptFollowUpPatient(String apptId) {
    LogUtils.logi("acceptFollowUpPatient0x0028" + "apptId="
            + apptId);
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("acceptFollowUpPatient0x0028" + response.body());
        resultStore.post("acceptFollowUpPatient0x0028", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("acceptFollowUpPatient0x0028" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/acceptFollowUpPatient")
            .tag("acceptFollowUpPatient0x0028")
            .headers("session", getSession2())
            .params("apptId",apptId)
            .execute(new tempResponseCallback());
  }
  /**
   * Sends visitId, apptId and isFinish to doctor/apptEndByDoctor; isFinish is a string passed
   * through as given, and the reply is posted under apptEndByDoctor0x0029.
   */
  public void apptEndByDoctor(String visitId,String apptId,String isFinish) {
    LogUtils.logi("apptEndByDoctor0x0029" + "visitId="
            + visitId + " apptId=" + apptId + " isFinish=" + isFinish);
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("apptEndByDoctor0x0029" + response.body());
        resultStore.post("apptEndByDoctor0x0029", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("apptEndByDoctor0x0029" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/apptEndByDoctor")
            .tag("apptEndByDoctor0x0029")
            .headers("session", getSession2())
            .params("visitId",visitId)
            .params("apptId",apptId)
            .params("isFinish",isFinish)
            .execute(new tempResponseCallback());
  }
  /**
   * Marks notices read by sending userId, role and noticeTypeId to common/readNotice with the
   * session header; the reply key is readNotice.
   */
  public void readNotice(String userId,String role,String noticeTypeId) {
    LogUtils.logi("readNotice" + "userId="
            + userId + ",role=" + role + ",noticeTypeId=" + noticeTypeId);
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("readNotice" + response.body());
        resultStore.post("readNotice", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("readNotice" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "common/readNotice")
            .tag("readNotice")
            .headers("session", getSession2())
            .params("userId",userId)
            .params("role",role)
            .params("noticeTypeId",noticeTypeId)
            .execute(new tempResponseCallback());
  }
  /**
   * Submits record and nextApptTime for apptId and doctorId to doctor/submitApptRecord; all four
   * values are sent as plain strings and the reply is posted under submitApptRecord.
   */
  public void submitApptRecord(String doctorId,String apptId,String record,String nextApptTime) {
    LogUtils.logi("submitApptRecord" + "doctorId="
            + doctorId + ",apptId=" + apptId + ",record=" + record + ",nextApptTime=" + nextApptTime);
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("submitApptRecord" + response.body());
        resultStore.post("submitApptRecord", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("submitApptRecord" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/submitApptRecord")
            .tag("submitApptRecord")
            .headers("session", getSession2())
            .params("doctorId",doctorId)
            .params("apptId",apptId)
            .params("record",record)
            .params("nextApptTime",nextApptTime)
            .execute(new tempResponseCallback());
  }
  /**
   * Sends remark for apptId and doctorId to doctor/submitApptRemark with the session header and
   * posts the reply under submitApptRemark.
   */
  public void submitApptRemark(String doctorId,String apptId,String remark) {
    LogUtils.logi("submitApptRemark" + "doctorId="
            + doctorId + ",apptId=" + apptId + ",remark=" + remark);
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("submitApptRemark" + response.body());
        resultStore.post("submitApptRemark", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("submitApptRemark" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/submitApptRemark")
            .tag("submitApptRemark")
            .headers("session", getSession2())
            .params("doctorId",doctorId)
            .params("apptId",apptId)
            .params("remark",remark)
            .execute(new tempResponseCallback());
  }
  /**
   * Fetches appointment details by apptId from doctor/getDoctorApptDetailById and posts them under
   * getDoctorApptDetailById.
   */
  public void getDoctorApptDetailById(String apptId) {
    LogUtils.logi("getDoctorApptDetailById" + "apptId="
            + apptId);
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("getDoctorApptDetailById" + response.body());
        resultStore.post("getDoctorApptDetailById", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("getDoctorApptDetailById" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/getDoctorApptDetailById")
            .tag("getDoctorApptDetailById")
            .headers("session", getSession2())
            .params("apptId",apptId)
            .execute(new tempResponseCallback());
  }
  /**
   * Cancels an appointment through pay/cancelAppt, one of the two calls in this class under the
   * pay path, sending apptId, reason and doctorId; the reply key is cancelAppt.
   */
  public void cancelAppt(String apptId,String reason,String doctorId) {
    LogUtils.logi("cancelAppt" + "apptId="
            + apptId + ",reason=" + reason + ",doctorId=" + doctorId);
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("cancelAppt" + response.body());
        resultStore.post("cancelAppt", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("cancelAppt" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "pay/cancelAppt")
            .tag("cancelAppt")
            .headers("session", getSession2())
            .params("apptId",apptId)
            .params("reason",reason)
            .params("doctorId",doctorId)
            .execute(new tempResponseCallback());
  }
  /**
   * Cancels a time slot through pay/cancelApptTime with timeId, reason and doctorId; its key
   * cancelApptTime differs from cancelAppt, so the two replies reach different listeners.
   */
  public void cancelApptTime(String timeId,String reason,String doctorId) {
    LogUtils.logi("cancelApptTime" + "timeId="
            + timeId + ",reason=" + reason + ",doctorId=" + doctorId);
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("cancelApptTime" + response.body());
        resultStore.post("cancelApptTime", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("cancelApptTime" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "pay/cancelApptTime")
            .tag("cancelApptTime")
            .headers("session", getSession2())
            .params("timeId",timeId)
            .params("reason",reason)
            .params("doctorId",doctorId)
            .execute(new tempResponseCallback());
  }
  /**
   * Posts a text answer for fvisitId to doctor/answerQuestion; this method writes no log line
   * before sending, and the reply is posted under answerQuestion.
   */
  public void answerQuestion(String fvisitId,String answer) {

    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("answerQuestion" + response.body());
        resultStore.post("answerQuestion", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("answerQuestion" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/answerQuestion")
            .tag("answerQuestion")
            .headers("session", getSession2())
            .params("fvisitId",fvisitId)
            .params("answer",answer)
            .execute(new tempResponseCallback());
  }
  /**
   * Lists records for doctorId from doctor/getAllFvisitByDoctorId with the session header and
   * posts the reply under getAllFvisitByDoctorId.
   */
  public void getAllFvisitByDoctorId(String doctorId) {

    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("getAllFvisitByDoctorId" + response.body());
        resultStore.post("getAllFvisitByDoctorId", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("getAllFvisitByDoctorId" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/getAllFvisitByDoctorId")
            .tag("getAllFvisitByDoctorId")
            .headers("session", getSession2())
            .params("doctorId",doctorId)
            .execute(new tempResponseCallback());
  }
  /**
   * Fetches one record by fvisitId from common/getFvisitDetailByIdNew and posts the reply under
   * getFvisitDetailByIdNew.
   */
  public void getFvisitDetailByIdNew(String fvisitId) {

    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("getFvisitDetailByIdNew" + response.body());
        resultStore.post("getFvisitDetailByIdNew", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("getFvisitDetailByIdNew" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "common/getFvisitDetailByIdNew")
            .tag("getFvisitDetailByIdNew")
            .headers("session", getSession2())
            .params("fvisitId",fvisitId)
            .execute(new tempResponseCallback());
  }
  /**
   * Voice or file answer: passing a File to OkGo's params adds it as a file part, so this request
   * goes out as a multipart upload with fvisitId as a text field; the reply is posted under
   * answerQuestionByTalk.
   */
  public void answerQuestionByTalk(File answer,String fvisitId) {

    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("answerQuestionByTalk" + response.body());
        resultStore.post("answerQuestionByTalk", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("answerQuestionByTalk" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/answerQuestionByTalk")
            .tag("answerQuestionByTalk")
            .headers("session", getSession2())
            .params("answer",answer)
            .params("fvisitId",fvisitId)
            .execute(new tempResponseCallback());
  }
  /**
   * Posts fvisitId to doctor/acceptQuestion with the session header and posts the reply under
   * acceptQuestion.
   */
  public void acceptQuestion(String fvisitId) {

    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("acceptQuestion" + response.body());
        resultStore.post("acceptQuestion", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("acceptQuestion" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/acceptQuestion")
            .tag("acceptQuestion")
            .headers("session", getSession2())
            .params("fvisitId",fvisitId)
            .execute(new tempResponseCallback());
  }
  /**
   * Posts fvisitId to doctor/fvisitFinish with the session header; the reply key is fvisitFinish.
   */
  public void fvisitFinish(String fvisitId) {

    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("fvisitFinish" + response.body());
        resultStore.post("fvisitFinish", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("fvisitFinish" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/fvisitFinish")
            .tag("fvisitFinish")
            .headers("session", getSession2())
            .params("fvisitId",fvisitId)
            .execute(new tempResponseCallback());
  }
  /**
   * Lists appointments for doctorId from doctor/getApptByDoctorId and posts the reply under
   * getApptByDoctorId; getApptByPatientId uses the same shape keyed by patient instead.
   */
  public void getApptByDoctorId(String doctorId) {

    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("getApptByDoctorId" + response.body());
        resultStore.post("getApptByDoctorId", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("getApptByDoctorId" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/getApptByDoctorId")
            .tag("getApptByDoctorId")
            .headers("session", getSession2())
            .params("doctorId",doctorId)
            .execute(new tempResponseCallback());
  }
  /**
   * A single endpoint serves several picture types. Each type is posted under its own key so
   * screens showing different types do not receive each other's results, and again under that
   * key followed by the attrId, for a list whose rows each show their own item's pictures.
   */
  public void getApptPicByType(String attrId,String type) {
    // the result is posted under a tag that depends on the picture type
    String tag = "getApptPicByType";
    // Mapping traced: type "disease" sets the key to getApptPicByTypeMedicine, "prescription" to
    // getApptPicByTypePrescription, and any other value, null included, keeps getApptPicByType,
    // because equals on a string literal returns false for null.
    if ("disease".equals(type)) tag = "getApptPicByTypeMedicine";
    if ("prescription".equals(type)) tag = "getApptPicByTypePrescription";
    // The local callback class cannot read tag, which is reassigned above and so not effectively
    // final; this final copy is what the class captures.
    final String callbackTag = tag;

    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi(callbackTag + response.body());
        resultStore.post(callbackTag, response.body());
        // The second post appends attrId to the key: with type "prescription" and attrId "42" the
        // reply goes to getApptPicByTypePrescription and then to getApptPicByTypePrescription42;
        // attrId can be read here because the parameter is never reassigned.
        resultStore.post(callbackTag + attrId, response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi(callbackTag + response.body());
      }
    }

    // The OkGo tag is the type-dependent key, so cancelling by tag affects only pending calls of
    // the same picture type.
    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "patient/getApptPicByType")
            .tag(tag)
            .headers("session", getSession2())
            .params("attrId",attrId)
            .params("type",type)
            .execute(new tempResponseCallback());
  }
  /**
   * Lists patients for doctorId from doctor/getAllPatient with the session header and posts the
   * reply under getAllPatient.
   */
  public void getAllPatient(String doctorId) {

    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("getAllPatient" + response.body());
        resultStore.post("getAllPatient", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("getAllPatient" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/getAllPatient")
            .tag("getAllPatient")
            .headers("session", getSession2())
            .params("doctorId",doctorId)
            .execute(new tempResponseCallback());
  }
  /**
   * Lists the patients in groupId through doctor/getPatientByGroupId and posts the reply under
   * getPatientByGroupId.
   */
  public void getPatientByGroupId(String groupId) {

    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("getPatientByGroupId" + response.body());
        resultStore.post("getPatientByGroupId", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("getPatientByGroupId" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/getPatientByGroupId")
            .tag("getPatientByGroupId")
            .headers("session", getSession2())
            .params("groupId",groupId)
            .execute(new tempResponseCallback());
  }
  /**
   * Creates a patient group named name for doctorId through doctor/addPatientGroup; the reply key
   * is addPatientGroup.
   */
  public void addPatientGroup(String doctorId,String name) {

    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("addPatientGroup" + response.body());
        resultStore.post("addPatientGroup", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("addPatientGroup" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/addPatientGroup")
            .tag("addPatientGroup")
            .headers("session", getSession2())
            .params("doctorId",doctorId)
            .params("name",name)
            .execute(new tempResponseCallback());
  }
  /**
   * Renames group id to name through doctor/editPatientGroup with the session header; the reply is
   * posted under editPatientGroup.
   */
  public void editPatientGroup(String id,String name) {

    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("editPatientGroup" + response.body());
        resultStore.post("editPatientGroup", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("editPatientGroup" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/editPatientGroup")
            .tag("editPatientGroup")
            .headers("session", getSession2())
            .params("id",id)
            .params("name",name)
            .execute(new tempResponseCallback());
  }
  /**
   * Deletes group id through doctor/deletePatientGroup and posts the reply under
   * deletePatientGroup.
   */
  public void deletePatientGroup(String id) {

    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("deletePatientGroup" + response.body());
        resultStore.post("deletePatientGroup", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("deletePatientGroup" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/deletePatientGroup")
            .tag("deletePatientGroup")
            .headers("session", getSession2())
            .params("id",id)
            .execute(new tempResponseCallback());
  }
  /**
   * Moves patients into groupId through doctor/changePatientListGroup; memberList is one string
   * field, so the caller builds its format, and the reply key is changePatientListGroup.
   */
  public void changePatientListGroup(String memberList,String groupId) {

    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("changePatientListGroup" + response.body());
        resultStore.post("changePatientListGroup", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("changePatientListGroup" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/changePatientListGroup")
            .tag("changePatientListGroup")
            .headers("session", getSession2())
            .params("memberList",memberList)
            .params("groupId",groupId)
            .execute(new tempResponseCallback());
  }
  /**
   * Lists appointments between doctorId and patientId from doctor/getApptListById and posts the
   * reply under getApptListById.
   */
  public void getApptListById(String doctorId,String patientId) {

    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("getApptListById" + response.body());
        resultStore.post("getApptListById", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("getApptListById" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/getApptListById")
            .tag("getApptListById")
            .headers("session", getSession2())
            .params("doctorId",doctorId)
            .params("patientId",patientId)
            .execute(new tempResponseCallback());
  }
  /**
   * Same pair of ids as getApptListById, sent to doctor/getFvisitListById; the reply goes under
   * getFvisitListById.
   */
  public void getFvisitListById(String doctorId,String patientId) {

    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("getFvisitListById" + response.body());
        resultStore.post("getFvisitListById", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("getFvisitListById" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/getFvisitListById")
            .tag("getFvisitListById")
            .headers("session", getSession2())
            .params("doctorId",doctorId)
            .params("patientId",patientId)
            .execute(new tempResponseCallback());
  }
  /**
   * Lists appointments for patientId from doctor/getApptByPatientId with the session header and
   * posts the reply under getApptByPatientId.
   */
  public void getApptByPatientId(String patientId) {

    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("getApptByPatientId" + response.body());
        resultStore.post("getApptByPatientId", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("getApptByPatientId" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/getApptByPatientId")
            .tag("getApptByPatientId")
            .headers("session", getSession2())
            .params("patientId",patientId)
            .execute(new tempResponseCallback());
  }
  /**
   * Lists records for patientId from doctor/getFvisitByPatientId and posts the reply under
   * getFvisitByPatientId.
   */
  public void getFvisitByPatientId(String patientId) {

    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("getFvisitByPatientId" + response.body());
        resultStore.post("getFvisitByPatientId", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("getFvisitByPatientId" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/getFvisitByPatientId")
            .tag("getFvisitByPatientId")
            .headers("session", getSession2())
            .params("patientId",patientId)
            .execute(new tempResponseCallback());
  }
  /**
   * Changes the password of user id through user/editPassword, sending the new value and
   * passwordBefore with the session header; nothing is logged before sending, and the reply is
   * posted under editPassword.
   */
  public void editPassword(String id, String password,String passwordBefore) {
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("editPassword" + response.body());
        resultStore.post("editPassword", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("editPassword" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "user/editPassword")
            .tag("editPassword")
            .headers("session", getSession2())
            .params("id",id)
            .params("password",password)
            .params("passwordBefore",passwordBefore)
            .execute(new tempResponseCallback());
  }
  /**
   * Sends patientId, doctorId and remark to doctor/remindPatientVisit with the session header; the
   * reply key is remindPatientVisit.
   */
  public void remindPatientVisit(String patientId, String doctorId,String remark) {
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("remindPatientVisit" + response.body());
        resultStore.post("remindPatientVisit", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("remindPatientVisit" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/remindPatientVisit")
            .tag("remindPatientVisit")
            .headers("session", getSession2())
            .params("patientId",patientId)
            .params("doctorId",doctorId)
            .params("remark",remark)
            .execute(new tempResponseCallback());
  }
  /**
   * Stores content for doctorId through doctor/setSchTime; content is one string sent as given,
   * and getSchTime reads the stored value back under its own key.
   */
  public void setSchTime(String doctorId, String content) {
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("setSchTime" + response.body());
        resultStore.post("setSchTime", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("setSchTime" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/setSchTime")
            .tag("setSchTime")
            .headers("session", getSession2())
            .params("doctorId",doctorId)
            .params("content",content)
            .execute(new tempResponseCallback());
  }
  /**
   * Reads what setSchTime stored for doctorId from doctor/getSchTime and posts the reply under
   * getSchTime.
   */
  public void getSchTime(String doctorId) {
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("getSchTime" + response.body());
        resultStore.post("getSchTime", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("getSchTime" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/getSchTime")
            .tag("getSchTime")
            .headers("session", getSession2())
            .params("doctorId",doctorId)
            .execute(new tempResponseCallback());
  }
  /**
   * Reads income for doctorId and month from doctor/getDoctorIncome with the session header and
   * posts the reply under getDoctorIncome.
   */
  public void getDoctorIncome(String doctorId, String month) {
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("getDoctorIncome" + response.body());
        resultStore.post("getDoctorIncome", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("getDoctorIncome" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/getDoctorIncome")
            .tag("getDoctorIncome")
            .headers("session", getSession2())
            .params("doctorId",doctorId)
            .params("month",month)
            .execute(new tempResponseCallback());
  }
  /**
   * Reads records for patientId with the given sort from patient/getGrowupRecord; this request and
   * the next four under the patient path are sent without a session header.
   */
  public void getGrowupRecord(String patientId, String sort) {
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("getGrowupRecord" + response.body());
        resultStore.post("getGrowupRecord", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("getGrowupRecord" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "patient/getGrowupRecord")
            .tag("getGrowupRecord")
            .params("patientId",patientId)
            .params("sort",sort)
            .execute(new tempResponseCallback());
  }
  /**
   * Posts patientId to patient/getFeedRecord with no session header and posts the reply under
   * getFeedRecord.
   */
  public void getFeedRecord(String patientId) {
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("getFeedRecord" + response.body());
        resultStore.post("getFeedRecord", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("getFeedRecord" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "patient/getFeedRecord")
            .tag("getFeedRecord")
            .params("patientId",patientId)
            .execute(new tempResponseCallback());
  }
  /**
   * Posts patientId to patient/getSmellyRecord with no session header; the reply key is
   * getSmellyRecord.
   */
  public void getSmellyRecord(String patientId) {
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("getSmellyRecord" + response.body());
        resultStore.post("getSmellyRecord", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("getSmellyRecord" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "patient/getSmellyRecord")
            .tag("getSmellyRecord")
            .params("patientId",patientId)
            .execute(new tempResponseCallback());
  }
  /**
   * Posts patientId to patient/getSleepRecord with no session header; the reply key is
   * getSleepRecord.
   */
  public void getSleepRecord(String patientId) {
    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("getSleepRecord" + response.body());
        resultStore.post("getSleepRecord", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("getSleepRecord" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "patient/getSleepRecord")
            .tag("getSleepRecord")
            .params("patientId",patientId)
            .execute(new tempResponseCallback());
  }
  /**
   * Fetches diary entries of one type for patientId and doctorId, with num and size sent as given;
   * the result key depends on type, so screens for different diary types each listen on their own
   * key.
   */
  public void getPatientDiary(String patientId, String doctorId,String num,String size,String type) {
    // the result is posted under a tag that depends on the diary type
    String tag = "getPatientDiary";
    // The five checks compare against distinct strings, so at most one matches; for example
    // "bigEvent" yields getPatientDiaryBigEvent, and a type outside the list or null keeps
    // getPatientDiary.
    if ("asthmaDiary".equals(type)) tag = "getPatientDiaryAsthmaDiary";
    if ("asthmaTest".equals(type)) tag = "getPatientDiaryAsthmaTest";
    if ("asthmaControl".equals(type)) tag = "getPatientDiaryAsthmaControl";
    if ("bigEvent".equals(type)) tag = "getPatientDiaryBigEvent";
    // The key for "asthmaBucket" ends in AsthmaFollowUp rather than repeating the type name, so a
    // listener for this type must use getPatientDiaryAsthmaFollowUp.
    if ("asthmaBucket".equals(type)) tag = "getPatientDiaryAsthmaFollowUp";
    // Final copy so the local callback class can capture the key; tag itself is reassigned and
    // cannot be captured.
    final String callbackTag = tag;

    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi(callbackTag + response.body());
        resultStore.post(callbackTag, response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi(callbackTag + response.body());
      }
    }
    // The type-dependent key is also the OkGo tag, so cancelling one diary type leaves pending
    // requests for the others alone.
    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/getPatientDiary")
            .tag(tag)
            .headers("session", getSession2())
            .params("patientId",patientId)
            .params("doctorId",doctorId)
            .params("num",num)
            .params("size",size)
            .params("type",type)
            .execute(new tempResponseCallback());
  }

  /**
   * Fetches one entry by id from patient/getOneBigEvent with no session header and posts the reply
   * under getOneBigEvent.
   */
  public void getOneBigEvent(String id) {

    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("getOneBigEvent" + response.body());
        resultStore.post("getOneBigEvent", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("getOneBigEvent" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "patient/getOneBigEvent")
            .tag("getOneBigEvent")
            .params("id",id)
            .execute(new tempResponseCallback());
  }
  /**
   * Requests a doctor list from doctor/getDoctorList with doctorId, num, size and name sent as
   * given; the reply key is getDoctorList.
   */
  public void getDoctorList(String doctorId, String num,String size,String name) {

    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("getDoctorList" + response.body());
        resultStore.post("getDoctorList", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("getDoctorList" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/getDoctorList")
            .tag("getDoctorList")
            .headers("session", getSession2())
            .params("doctorId",doctorId)
            .params("num",num)
            .params("size",size)
            .params("name",name)
            .execute(new tempResponseCallback());
  }
  /**
   * Sends fvisitId, launchDoctorId, acceptDoctorId and remark to doctor/sendFvisitConsultation
   * with the session header; the reply is posted under sendFvisitConsultation.
   */
  public void sendFvisitConsultation(String fvisitId, String launchDoctorId,String acceptDoctorId,String remark) {

    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("sendFvisitConsultation" + response.body());
        resultStore.post("sendFvisitConsultation", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("sendFvisitConsultation" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/sendFvisitConsultation")
            .tag("sendFvisitConsultation")
            .headers("session", getSession2())
            .params("fvisitId",fvisitId)
            .params("launchDoctorId",launchDoctorId)
            .params("acceptDoctorId",acceptDoctorId)
            .params("remark",remark)
            .execute(new tempResponseCallback());
  }
  /**
   * Posts consultationId to doctor/acceptFvisitConsultation and posts the reply under
   * acceptFvisitConsultation.
   */
  public void acceptFvisitConsultation(String consultationId) {

    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("acceptFvisitConsultation" + response.body());
        resultStore.post("acceptFvisitConsultation", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("acceptFvisitConsultation" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/acceptFvisitConsultation")
            .tag("acceptFvisitConsultation")
            .headers("session", getSession2())
            .params("consultationId",consultationId)
            .execute(new tempResponseCallback());
  }
  /**
   * Posts consultationId, doctorId and text content to doctor/startConsultation; its key
   * startConsultationNew keeps its replies apart from startConsultation, which calls
   * queue/startConsultation.
   */
  public void startConsultationNew(String consultationId,String doctorId,String content) {

    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("startConsultationNew" + response.body());
        resultStore.post("startConsultationNew", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("startConsultationNew" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/startConsultation")
            .tag("startConsultationNew")
            .headers("session", getSession2())
            .params("consultationId",consultationId)
            .params("doctorId",doctorId)
            .params("content",content)
            .execute(new tempResponseCallback());
  }
  /**
   * Same consultationId and doctorId as startConsultationNew, but content is a File, so OkGo sends
   * it as a file part in a multipart request to doctor/startConsultationByTalk; the reply key is
   * startConsultationByTalk.
   */
  public void startConsultationByTalk(String consultationId,String doctorId,File content) {

    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("startConsultationByTalk" + response.body());
        resultStore.post("startConsultationByTalk", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("startConsultationByTalk" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/startConsultationByTalk")
            .tag("startConsultationByTalk")
            .headers("session", getSession2())
            .params("consultationId",consultationId)
            .params("doctorId",doctorId)
            .params("content",content)
            .execute(new tempResponseCallback());
  }
  /**
   * Sends result for consultationId to doctor/submitConsultationResult with the session header and
   * posts the reply under submitConsultationResult.
   */
  public void submitConsultationResult(String consultationId,String result) {

    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("submitConsultationResult" + response.body());
        resultStore.post("submitConsultationResult", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("submitConsultationResult" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/submitConsultationResult")
            .tag("submitConsultationResult")
            .headers("session", getSession2())
            .params("consultationId",consultationId)
            .params("result",result)
            .execute(new tempResponseCallback());
  }
  /**
   * Lists consultations for doctorId filtered by type; the type picks the result key so the two
   * list screens each get only their own replies.
   */
  public void getConsultationByDoctorId(String doctorId,String type) {
    // the result is posted under a tag that depends on the consultation type
    String tag = "getConsultationByDoctorId";
    // Type "1" gives getConsultationByDoctorIdSend and "2" gives getConsultationByDoctorIdAccept;
    // any other value, such as "3" or null, keeps getConsultationByDoctorId while type is still
    // sent to the server unchanged.
    if ("1".equals(type)) tag = "getConsultationByDoctorIdSend";
    if ("2".equals(type)) tag = "getConsultationByDoctorIdAccept";
    // Final copy captured by the local callback class, since tag is reassigned and so cannot be
    // captured directly.
    final String callbackTag = tag;

    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi(callbackTag + response.body());
        resultStore.post(callbackTag, response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi(callbackTag + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/getConsultationByDoctorId")
            .tag(tag)
            .headers("session", getSession2())
            .params("doctorId",doctorId)
            .params("type",type)
            .execute(new tempResponseCallback());
  }
  /**
   * Fetches one consultation by consultationId from doctor/getConsultationDetailById and posts the
   * reply under getConsultationDetailById.
   */
  public void getConsultationDetailById(String consultationId) {

    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("getConsultationDetailById" + response.body());
        resultStore.post("getConsultationDetailById", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("getConsultationDetailById" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/getConsultationDetailById")
            .tag("getConsultationDetailById")
            .headers("session", getSession2())
            .params("consultationId",consultationId)
            .execute(new tempResponseCallback());
  }
  /**
   * Posts doctorId to queue/startApptConsultation with the session header; the reply key is
   * startApptConsultation.
   */
  public void startApptConsultation(String doctorId) {

    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("startApptConsultation" + response.body());
        resultStore.post("startApptConsultation", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("startApptConsultation" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "queue/startApptConsultation")
            .tag("startApptConsultation")
            .headers("session", getSession2())
            .params("doctorId",doctorId)
            .execute(new tempResponseCallback());
  }
  /**
   * Reads online time for doctorId from doctor/getDoctorOnlineTime and posts the reply under
   * getDoctorOnlineTime.
   */
  public void getDoctorOnlineTime(String doctorId) {

    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("getDoctorOnlineTime" + response.body());
        resultStore.post("getDoctorOnlineTime", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("getDoctorOnlineTime" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/getDoctorOnlineTime")
            .tag("getDoctorOnlineTime")
            .headers("session", getSession2())
            .params("doctorId",doctorId)
            .execute(new tempResponseCallback());
  }
  /**
   * Fetches a questionnaire by patientQuestionId from doctor/getQuestionnaireDetail with the
   * session header; the reply is posted under getQuestionnaireDetail.
   */
  public void getQuestionnaireDetail(String patientQuestionId) {

    class tempResponseCallback extends ResponseCallback {
      public void onSuccess(Response<String> response) {
        super.onSuccess(response);
        LogUtils.logi("getQuestionnaireDetail" + response.body());
        resultStore.post("getQuestionnaireDetail", response.body());
      }

      public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.logi("getQuestionnaireDetail" + response.body());
      }
    }

    OkGo.<String>post(ServerAddress.getBaseUrl(4) + "doctor/getQuestionnaireDetail")
            .tag("getQuestionnaireDetail")
            .headers("session", getSession2())
            .params("patientQuestionId",patientQuestionId)
            .execute(new tempResponseCallback());
  }
  /**
   * Builds the value of the session header from the stored createSession reply plus two other
   * preferences and returns it as JSON text; it never throws, because any failure in the parse or
   * getter chain returns the fixed fallback JSON.
   */
  public static String getSession2(){
    // Reads the raw body saved by createSession or createSessionError, with an empty string as the
    // default when neither has succeeded yet.
    String sd = (String) SharedPrefsUtil.getValue(AppApplication.getAppContext(), "doctor_sp",
            "createSession", "");
    Gson gson = new Gson();
    // Returned unchanged when parsing fails; it is valid JSON whose fields are zero, null or
    // empty.
    String strSession = "{\"pushMsg\":null,\"lmt\":\"0\",\"visitId\":null,\"tabletCode\":\"0\",\"id\":\"0\",\"tag\":\"0\",\"userId\":\"\",\"roomId\":null,\"status\":0,\"createDate\":\"0\"}";
    try{
      // A stored reply that is not JSON throws here, and the catch returns the fallback string.
      CreateSessionBean createSessionBean = gson.fromJson(sd, CreateSessionBean.class);
      // Only id and tag come from the stored reply; tabletCode and userId are read from
      // preferences, so a change to either preference shows up in the next header without a new
      // session.
      SessionBean sessionBean = new SessionBean();
      // Assumes the reply has a result holding a session; if any link is missing the call chain
      // throws and the catch returns the fallback.
      sessionBean.setId(createSessionBean.getResult().getSession().getId());
      // The tablet code is read from common_sp/UniqueID, not from the tabletCode passed to
      // createSession, so the two agree only if callers pass that same stored value.
      sessionBean.setTabletCode((String) SharedPrefsUtil.getValue(AppApplication.getAppContext(), "common_sp",
              "UniqueID", ""));
      sessionBean.setTag(createSessionBean.getResult().getSession().getTag());
      // userId is the doctorId preference, read fresh on each call with an empty default when it
      // is not set.
      sessionBean.setUserId((String) SharedPrefsUtil.getValue(AppApplication.getAppContext(), "doctor_sp",
              "doctorId", ""));
      // Serialising the bean replaces the fallback, so from here the returned header reflects the
      // stored session.
      strSession = gson.toJson(sessionBean);
    }catch (Exception ex){
      // Returning inside the catch skips the log line below, so only successfully built sessions
      // are logged.
      return strSession;
    }
    // Logs the full header text on each successful build; getSession2 runs once per session-header
    // request, so this line appears for nearly every request.
    LogUtils.logi("OKHttpManager  getSession=" + strSession);
    return strSession;
  }
}
