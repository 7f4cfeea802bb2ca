/*
 * Contract for loading user info: load reports either a UserInfo together with the raw response
 * text, or an error string.
 */
package sdk.track;

import ijt5.sulit3.nfs7.models.UserInfo;

public interface UserInfoLoader {
    void load(LoadCallback callback);

    interface LoadCallback {
        void onSuccess(UserInfo userInfo, String orgbody);
        void onError(String error);
    }
}
