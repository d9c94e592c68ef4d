package env.constants;

/**
 * @description 环境常量
 */
public class EnvConstants {

    /**
     * 完全体正式环境
     */
    public static final String ONLINE_ENV = "online";

    /**
     * 完全体正式环境的别名
     */
    public static final String ONLINE_ENV_ALIAS = "online";
    /**
     * st1环境
     */
    public static final String STAGE_ENV_1 = "st1";

    /**
     * st2环境
     */
    public static final String STAGE_ENV_2 = "st2";

    /**
     * st3环境
     */
    public static final String STAGE_ENV_3 = "st3";

    /**
     * st5环境
     */
    public static final String STAGE_ENV_5 = "st5";

    /**
     * st4环境
     */
    public static final String STAGE_ENV_4 = "st4";

    /**
     * st6环境
     */
    public static final String STAGE_ENV_6 = "st6";

    /**
     * st7环境
     */
    public static final String STAGE_ENV_7 = "st7";
    /**
     * 自定义环境的标记
     */
    public static final String CUSTOM_ENV_MARKER = "#custom#";

    /**
     * 一键切换环境的标记
     */
    public static final String ONE_KEY_ENV = "one_key";
}
