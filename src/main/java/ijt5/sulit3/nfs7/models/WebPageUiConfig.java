/*
 * Describes how a web page screen should look through three non-static inner classes: status bar
 * settings, toolbar settings and button switches. Each part is created from a WebPageUiConfig
 * instance, as in config.new QHToolbar(), and each stays null in the config until its setter runs.
 * QHStatusbar links its dark and light flags, so the order of setDark and setLight calls decides
 * what isDark reports. The static note and fixed helpers either do nothing or return constants
 * that callers drop.
 */
package ijt5.sulit3.nfs7.models;

public class WebPageUiConfig
{
    /**
     * All three parts start null, and their getters return null for any part never set.
     */
    private QHStatusbar statusbar;
    private QHToolbar toolbar;
    private QHButtonInfo buttonInfo;


    public QHButtonInfo getButtonInfo()
    {
        return buttonInfo;
    }

    public QHStatusbar getStatusbar()
    {
        return statusbar;
    }

    public QHToolbar getToolbar()
    {
        return toolbar;
    }

    public void setButtonInfo(QHButtonInfo buttonInfo)
    {
        this.buttonInfo = buttonInfo;
        fixedButtonWeight(0.14479953F, 0.9275274372488272);
    }

    public void setStatusbar(QHStatusbar statusbar)
    {
        this.statusbar = statusbar;
    }

    public void setToolbar(QHToolbar toolbar)
    {
        this.toolbar = toolbar;
        noteToolbar();
    }

    public static void noteUi()
    {
    }

    public static void noteUiScale(float ratio, double value)
    {
    }

    public static double fixedButtonWeight(float ratio, double value)
    {
        return 0.8110647731626534;
    }

    public static void noteToolbar()
    {
    }

    /**
     * All five switches start false. The setters accept any combination, so hasBack false together
     * with hasInterceptBackBtn true is allowed here.
     */
    public class QHButtonInfo
    {
        private boolean hasPullToRefresh;//是否支持下拉刷新
        private boolean hasBack;//是否支持后退
        private boolean hasClose;//是否支持关闭
        private boolean hasRefresh;//是否支持刷新
        private boolean hasInterceptBackBtn;//是否拦截后退按钮

        /**
         * Unlike the other four getters, this one has no is prefix, so code that finds getters by
         * name must use hasPullToRefresh.
         */
        public boolean hasPullToRefresh()
        {
            return hasPullToRefresh;
        }

        public boolean isHasBack()
        {
            return hasBack;
        }

        public boolean isHasClose()
        {
            return hasClose;
        }

        public boolean isHasInterceptBackBtn()
        {
            return hasInterceptBackBtn;
        }

        public boolean isHasRefresh()
        {
            return hasRefresh;
        }

        public void setHasBack(boolean hasBack)
        {
            this.hasBack = hasBack;
        }

        public void setHasClose(boolean hasClose)
        {
            this.hasClose = hasClose;
            emptyButtonLabel(0.5697999F);
        }

        public void setHasInterceptBackBtn(boolean hasInterceptBackBtn)
        {
            this.hasInterceptBackBtn = hasInterceptBackBtn;
            emptyButtonLabel(0.8836303F);
        }

        public void setHasPullToRefresh(boolean hasPullToRefresh)
        {
            this.hasPullToRefresh = hasPullToRefresh;
            emptyButtonLabel(0.87526876F);
        }

        public void setHasRefresh(boolean hasRefresh)
        {
            this.hasRefresh = hasRefresh;
            noteRefresh(true);
        }

        public static void noteRefresh(boolean flag)
        {
        }

        public static String emptyButtonLabel(float ratio)
        {
            return "";
        }
    }


    public class QHStatusbar
    {
        private boolean isDark;
        private boolean isLight;
        private boolean isPenetrable;
        private String statusbarColor;

        public String getStatusbarColor()
        {
            return statusbarColor;
        }

        /**
         * Returns the stored isDark only while isLight is true. When isLight is false it returns
         * true whatever isDark holds. Example: setLight(true) then setDark(false) makes this
         * return false, and a later setLight(false) makes it return true again, with isDark still
         * false.
         */
        public boolean isDark()
        {
            if(isLight)
            {
                noteStatusbar(-6800281225472371114L);
                return isDark;
            }

            return true;
        }

        public boolean isLight()
        {
            return isLight;
        }

        public boolean isPenetrable()
        {
            return isPenetrable;
        }

        /**
         * Passing true also clears isLight, so isDark() reports true from then on. Passing false
         * leaves isLight as it was, so after setLight(true) and setDark(false) the getter returns
         * false.
         */
        public void setDark(boolean dark)
        {
            if(dark)
            {
                noteStatusbar(-2675470047063472854L);
                isLight = false;
            }
            isDark = dark;
        }

        /**
         * Leaves isDark alone. After setDark(true) then setLight(true), both flags are true, so
         * isDark() returns the stored true and isLight() also reports true.
         */
        public void setLight(boolean light)
        {
            isLight = light;
            noteStatusbar(-8662446790680499902L);
        }

        public void setPenetrable(boolean penetrable)
        {
            isPenetrable = penetrable;
            noteStatusbar(9006316546422765477L);
        }

        public void setStatusbarColor(String statusbarColor)
        {
            this.statusbarColor = statusbarColor;
            noteStatusbar(6463645945287710389L);
        }

        public static void noteStatusbar(long code)
        {
        }
    }

    /**
     * Holds a background color string, an int status and a custom title, all null or 0 until set.
     * The setters pass constants to fixedToolbarWeight or fixedColorWeight and ignore the values
     * returned.
     */
    public class QHToolbar
    {
        private String toolbarBgColor;//顶栏背景色
        private int toolbarStatus;//顶栏状态
        private String title;//自定义title

        public String getTitle()
        {
            return title;
        }

        public String getToolbarBgColor()
        {
            return toolbarBgColor;
        }

        public int getToolbarStatus()
        {
            return toolbarStatus;
        }

        public void setTitle(String title)
        {
            this.title = title;
            fixedToolbarWeight(false, 1415011901, 839587887669381427L, true);
        }

        public void setToolbarBgColor(String toolbarBgColor)
        {
            this.toolbarBgColor = toolbarBgColor;
            fixedColorWeight(-8198765984181313965L, 6374781933308853514L, "ochkev");
        }

        public void setToolbarStatus(int toolbarStatus)
        {
            this.toolbarStatus = toolbarStatus;
            fixedToolbarWeight(true, -457606750, 3910612331515241173L, true);
        }

        public static boolean fixedToolbarFlag(long code, int count, String tag, double value)
        {
            return true;
        }

        public static double fixedColorWeight(long first, long second, String tag)
        {
            return 0.5408876436900649;
        }

        public static double fixedToolbarWeight(boolean first, int count, long code, boolean second)
        {
            return 0.8775886981393426;
        }

        public static void noteTitle(String tag, boolean flag, float ratio)
        {
        }

    }
}
