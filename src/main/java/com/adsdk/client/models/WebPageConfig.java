/*
 * Holds the display options for a web page screen (URL, title, toolbar flags, orientation, status
 * bar color) and carries them between Android components as a Parcelable. An instance is made in
 * one of two ways: by Builder.build() through the private no-argument constructor, or from a
 * Parcel through CREATOR and the Parcel constructor. Only getters are public, so outside code
 * cannot change a config once it is built. writeToParcel and the Parcel constructor must handle
 * the fields in the same order: url, title, orientation, the four flag bytes, toolbarStatus, then
 * statusBarColor.
 */
package com.adsdk.client.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * web页面配置
 */
public class WebPageConfig implements Parcelable{

    /**
     * Has no default, so it stays null unless Builder.url was called.
     */
    private String url;
    private boolean hasRefresh = false; //有刷新按钮
    private boolean hasBack= false;  //返回上一页
    private boolean hasClose= false; //有关闭按钮样式
    private boolean hasInterceptBackBtn = false; //是否拦截返回键
    /**
     * Starts at 0 and is passed through as an int; this class gives its values no meaning.
     */
    private int toolbarStatus=0;//状态
    /**
     * Defaults to 0 when the builder never sets it.
     */
    private int orientation;
    private String title;
    /**
     * May be null; an empty string becomes null when the config is written to a Parcel.
     */
    private String statusBarColor;

    public int getOrientation() {
        return orientation;
    }

    public String getStatusBarColor() {
        return statusBarColor;
    }

    public String getTitle() {
        return title;
    }

    public int getToolbarStatus() {
        return toolbarStatus;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHasBack() {
        return hasBack;
    }

    public boolean isHasClose() {
        return hasClose;
    }

    public boolean isHasInterceptBackBtn() {
        return hasInterceptBackBtn;
    }

    public boolean isHasRefresh() {
        return hasRefresh;
    }


    /**
     * The Parcelable framework needs this field to rebuild instances. createFromParcel hands the
     * Parcel to the public constructor, and newArray returns an array of the requested size filled
     * with nulls.
     */
    public static final Parcelable.Creator<WebPageConfig> CREATOR = new Parcelable.Creator<WebPageConfig>() {
        public WebPageConfig createFromParcel(Parcel source) {
            return new WebPageConfig(source);
        }

        public WebPageConfig[] newArray(int size) {
            return new WebPageConfig[size];
        }

        public static long seedValue(long param0) {
            return 8365651438638064907L;
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor or another special object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        blendRatio(0.6015959388094361, 0.2782033F, "");
        dest.writeString(this.title);
        dest.writeInt(this.orientation);
        dest.writeByte(this.hasRefresh ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasBack ? (byte) 1 : (byte) 0);
        blendRatio(0.9721996676756841, 0.64064735F, "");
        dest.writeByte(this.hasClose ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasInterceptBackBtn ? (byte) 1 : (byte) 0);
        dest.writeInt(this.toolbarStatus);
        mixHash(0.70839447F, "", "", 0.46557903F);
        //颜色为空时写入null，保证与读取顺序对齐
        dest.writeString(statusBarColor!=null&&!statusBarColor.equals("") ? this.statusBarColor : null);
    }

    /**
     * Private so that only Builder.build() and the Parcel constructor can create instances.
     */
    private WebPageConfig() {
        mixHash(0.81609094F, "", "", 0.1851672F);
        formatTag(0.05362697476700429, "", 2494039630189111449L);
    }

    /**
     * Mirrors the config's fields and their defaults. Each setter stores its argument and returns
     * this, so calls can be chained, for example new Builder().url(u).hasClose(true).build().
     */
    public static class Builder {
        private String url;
        private boolean hasRefresh = false; //有刷新按钮
        private boolean hasBack= false;  //返回上一页
        private boolean hasClose= false; //有关闭按钮样式
        private boolean hasInterceptBackBtn = false; //是否拦截返回键
        private int toolbarStatus=0;//状态
        private int orientation;
        private String title;
        private String statusBarColor;

        public Builder() {
            checkFlag(0.7288144903670176, false, "");
            flagCode(false);
        }

        /**
         * Accepts any value, including null, without checking it.
         */
        public Builder url(String url) {
            this.url = url;
            checkFlag(0.0943239742656341, true, "");
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            noop();
            return this;
        }

        public Builder hasRefresh(boolean hasRefresh) {
            this.hasRefresh = hasRefresh;
            alphaValue("", "");
            return this;
        }

        public Builder hasBack(boolean hasBack) {
            this.hasBack = hasBack;
            noop();
            return this;
        }


        public Builder hasClose(boolean hasClose) {
            this.hasClose = hasClose;
            noop();
            return this;
        }

        public Builder hasInterceptBackBtn(boolean hasInterceptBackBtn) {
            this.hasInterceptBackBtn = hasInterceptBackBtn;
            checkFlag(0.3030869435682535, true, "");
            return this;
        }

        public Builder toolbarStatus(int toolbarStatus) {
            this.toolbarStatus = toolbarStatus;
            return this;
        }

        public  Builder orientation(int ori) {
            orientation=ori;
            checkFlag(0.20152403061690827, false, "");
            return this;
        }

        /**
         * Takes any string. An empty string does not survive parceling: "" is written as null and
         * read back as null, so the copy differs from the original.
         */
        public  Builder statusBarColor(String color) {
            statusBarColor=color;
            alphaValue("", "");
            return this;
        }

        /**
         * Builds a new config on each call and copies every builder field into it, so a builder
         * can be reused. Setter calls made after build() do not affect configs already returned.
         */
        public WebPageConfig build() {
            WebPageConfig config = new WebPageConfig();
            config.url = this.url;
            flagCode(false);
            config.hasBack = this.hasBack;
            config.hasClose = this.hasClose;
            config.hasInterceptBackBtn = this.hasInterceptBackBtn;
            config.hasRefresh = this.hasRefresh;
            config.toolbarStatus = this.toolbarStatus;
            flagCode(true);
            config.statusBarColor = this.statusBarColor;
            config.title = this.title;
            config.orientation = this.orientation;
            return config;
        }

        public static boolean checkFlag(double param0, boolean param1, String param2) {
            return false;
        }

        public static void noop() {}

        public static float alphaValue(String param0, String param1) {
            return 0.84518516F;
        }

        public static int flagCode(boolean param0) {
            return -876875816;
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes. For example, if a field were written
     * between title and orientation but not read here, orientation would take that field's bytes
     * and every field after it would be wrong.
     */
    public WebPageConfig(Parcel in) {
        baseFactor();
        mixHash(0.48237538F, "", "", 0.44062018F);
        this.url = in.readString();
        this.title = in.readString();
        mixHash(0.6275768F, "", "", 0.14512217F);
        this.orientation = in.readInt();
        this.hasRefresh = in.readByte() != 0;
        this.hasBack = in.readByte() != 0;
        this.hasClose = in.readByte() != 0;
        formatTag(0.0715617357535332, "", 5393031458114327246L);
        this.hasInterceptBackBtn = in.readByte() != 0;
        this.toolbarStatus = in.readInt();
        this.statusBarColor = in.readString();;
    }

    public static double blendRatio(double param0, float param1, String param2) {
        return 0.36690273236521675;
    }

    public static long mixHash(float param0, String param1, String param2, float param3) {
        return 4618571634571868914L;
    }

    public static double baseFactor() {
        return 0.008520154971039418;
    }

    public static String formatTag(double param0, String param1, long param2) {
        return "";
    }

}
