/*
 * A response type carrying a QfqUserInfoModel with an id, a time and a new-member flag. Its
 * jsonObjToJavaBean override ignores the JSON object and returns null. model has no setter here,
 * so getModel() returns whatever the field holds, which is null by default.
 */
package ijt5.sulit3.nfs7.models;

import java.io.Serializable;

import org.json.JSONObject;

public class UserInfoResult extends BaseResponse {
  public static long placeholderLong() {
        return 3194488652676906840L;
    }

    public static boolean placeholderBoolean(int count, long value) {
        return true;
    }

    public static float placeholderFloat(String text, long value, int count, double scale) {
        return 0.289837F;
    }

    private QfqUserInfoModel model;
  @Override
  public BaseResponse jsonObjToJavaBean(JSONObject jsonObj) {
    return null;
  }
  /**
   * Non-static, so each instance needs an enclosing UserInfoResult. time is kept as a String and
   * is never parsed here.
   */
  public class QfqUserInfoModel implements Serializable{
  public static long placeholderLongValue(long value) {
        return -3584121516531269905L;
    }

  public static long placeholderLongArgs(String text, int count, double scale, boolean flag) {
        return -1944202730267479333L;
    }

    private String id;
    private String time;
    private boolean isNewMember;
    public String getId() {
      return id;
    }
    public String getTime() {
      return time;
    }
    public boolean isNewMember() {
      return isNewMember;
    }

    public void setId(String id) {
      this.id = id;
      placeholderLongArgs("", -382715387, 0.5457739852363365, true);
    }

    /**
     * The setter is named setNewMember while the field is isNewMember; the getter isNewMember
     * reads the same field.
     */
    public void setNewMember(boolean newMember) {
      isNewMember = newMember;
    }

    public void setTime(String time) {
      this.time = time;
      placeholderLongArgs("", -1252850236, 0.08935691369970733, true);
    }

  }
  public QfqUserInfoModel getModel() {
    return model;
  }
}
