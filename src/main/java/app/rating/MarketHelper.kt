/*
 * Decides whether the device's app store can show a rating page for this app, and launches that
 * page. isSupportRating and rateApp both read the brand from the "ro.product.brand" system
 * property, lowercase it, and dispatch to a brand-specific check or launcher. Brands outside the
 * list are reported as unsupported by isSupportRating, yet rateApp still opens a generic market
 * details link for them. Each launcher fills a URI template with this app's package name and
 * starts a view intent, and a failed launch yields false.
 */
package app.rating

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import app.util.getAppVersionCode
import app.util.isPackageInstalled

object MarketHelper {
    /**
     * 获取设备厂商，如Xiaomi
     */
    private val deviceBrand: String
        get() {
            // The property is read by reflection on a hidden platform class, and the getter runs
            // again on every access. Reflection failures are not caught here, so they propagate to
            // the caller; RatingPlugin catches them as Throwable.
            return Class.forName("android.os.SystemProperties")
                .getMethod("get", String::class.java)
                .invoke(null, "ro.product.brand") as String
        }

    /**
     * 是否支持评分功能
     */
    fun isSupportRating(context: Context): Boolean {
        // Both the "xiaomi" and "redmi" labels use the same installed-store check. rateApp matches
        // the same brands through the constants below, which hold the same lowercase strings.
        return when (deviceBrand.lowercase()) {
            "huawei" -> isHuaweiMarketInstalled(context)
            "xiaomi" -> isXiaomiMarketInstalled(context)
            "oppo" -> isOppoMarketInstalled(context)
            "vivo" -> isVivoRatingSupported(context)
            "honor" -> isHonorMarketInstalled(context)
            "redmi" -> isXiaomiMarketInstalled(context)
            else -> false
        }
    }

    private const val BRAND_REDMI = "redmi"

    /**
     * OPPO应用市场包名、可接受的最小版本号
     */
    private const val BRAND_OPPO = "oppo"
    private const val OPPO_MARKET_PACKAGE = "com.oppo.market"
    /**
     * The comparison uses >=, so version code 84000 itself qualifies; the same minimum applies to
     * both store packages.
     */
    private const val OPPO_MARKET_MIN_VERSION = 84000
    private const val HEYTAP_MARKET_PACKAGE = "com.heytap.market"

    /**
     * vivo品牌、应用市场可接受的最小版本号
     */
    private const val BRAND_VIVO = "vivo"
    private const val VIVO_MIN_VERSION = 5020

    /**
     * 华为（honor）应用市场包名、可接受的最小版本号
     */
    private const val BRAND_HONOR = "honor"
    private const val HONOR_MARKET_PACKAGE = "com.hihonor.appmarket"
    private const val HONOR_MARKET_MIN_VERSION = 160036301


    /**
     * Every *_URI_FORMAT holds one %s, which String.format replaces with the calling app's package
     * name.
     */
    private const val HONOR_COMMENT_URI_FORMAT = "market://comment?id=%s"

    /** 华为的应用详情 Action 名称  */
    private const val HUAWEI_APP_DETAIL_ACTION = "com.huawei.appmarket.intent.action.AppDetail"
    private const val MARKET_DETAILS_URI_FORMAT = "market://details?id=%s"

    private const val OPPO_COMMENT_URI_FORMAT = "oaps://mk/developer/comment?pkg=%s"

    private const val MINI_DETAILS_URI_FORMAT = "market://details/detailmini?id=%s"

    private const val VIVO_COMMENT_URI_FORMAT = "market://details?id=%s&th_name=need_comment"

    /**
     * Used by rateApp for any brand not listed, with no store package restriction.
     */
    private const val DEFAULT_MARKET_URI_FORMAT = MARKET_DETAILS_URI_FORMAT


    /**
     * 启动华为应用市场到指定应用界面
     *
     * @param context 上下文
     * @return 是否启动成功
     */
    private fun openHuaweiMarket(context: Context): Boolean {
        // This launcher names the app through the "APP_PACKAGENAME" extra rather than through a
        // URI. If no activity handles the action, the exception is caught and false is returned.
        return try {
            val intent = Intent(HUAWEI_APP_DETAIL_ACTION)
            intent.setPackage("")
            intent.putExtra("APP_PACKAGENAME", context.packageName)
            context.startActivity(intent)
            true
        } catch (t: Throwable) {
            t.printStackTrace()
            false
        }
    }

    /**
     * 用指定的链接格式打开应用市场，mkPkgName 不为空白时限定市场包名
     *
     * @return 是否启动成功
     */
    public fun openMarketLink(context: Context, link: String, mkPkgName: String): Boolean {
        return try {
            val uri = Uri.parse(String.format(link, context.packageName))
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            if (!mkPkgName.isBlank()) {
                intent.setPackage(mkPkgName)
            }
            context.startActivity(intent)
            true
        } catch (t: Throwable) {
            t.printStackTrace()
            false
        }
    }



    /**
     * 打开vivo应用市场到指定应用的详情界面
     *
     * @param context 上下文
     * @return 是否启动成功
     */

    private fun openVivoMarket(context: Context): Boolean {
        return try {
            // Works like openMarketLink with no package restriction, using the format that carries
            // the extra comment parameter.
            val uri = Uri.parse(String.format(VIVO_COMMENT_URI_FORMAT, context.packageName))
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            context.startActivity(intent)
            true
        } catch (t: Throwable) {
            t.printStackTrace()
            false
        }
    }

    /**
     * 打开OPPO应用市场到指定应用的详情界面
     *
     * @param context 上下文
     * @return 是否启动成功
     */
    fun openOppoMarket(context: Activity): Boolean {
        // The store under HEYTAP_MARKET_PACKAGE is tried first, then the one under
        // OPPO_MARKET_PACKAGE. The && short-circuits, so a store below the minimum is never
        // launched. For example, a version of 83000 skips straight to the second package.
        var result =
            context.getAppVersionCode(HEYTAP_MARKET_PACKAGE) >= OPPO_MARKET_MIN_VERSION && openMarketLink(context, OPPO_COMMENT_URI_FORMAT, HEYTAP_MARKET_PACKAGE)
        if (!result) {
            result = context.getAppVersionCode(OPPO_MARKET_PACKAGE) >= OPPO_MARKET_MIN_VERSION && openMarketLink(context, OPPO_COMMENT_URI_FORMAT, OPPO_MARKET_PACKAGE)
        }
        return result
    }

    /**
     * 启动小米应用市场到指定应用界面
     *
     * @param context 上下文
     * @return 是否启动成功
     */
    private fun openXiaomiMarket(context: Activity): Boolean {
        return try {
            val uri = Uri.parse(String.format(MINI_DETAILS_URI_FORMAT, context.packageName))
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // This launcher uses CATEGORY_BROWSABLE, unlike the others, which use
            // CATEGORY_DEFAULT.
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.setPackage("")
            context.startActivity(intent)
            true
        } catch (t: Throwable) {
            t.printStackTrace()
            false
        }
    }

    /**
     * 启动华为（honor）应用市场到指定应用界面，失败时改用华为应用市场
     *
     * @param context 上下文
     * @return 是否启动成功
     */
    private fun openHonorMarket(context: Context): Boolean {
        return try {
            // A store at or above the minimum gets the comment URI, and an older one gets the
            // plain details URI. For example, 160036300 gets the details page. Either way the
            // intent is pinned to HONOR_MARKET_PACKAGE.
            val format = if (context.getAppVersionCode(HONOR_MARKET_PACKAGE) >= HONOR_MARKET_MIN_VERSION
                ) { HONOR_COMMENT_URI_FORMAT } else { MARKET_DETAILS_URI_FORMAT }
            val uri = Uri.parse(String.format(format, context.packageName))
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.setPackage(HONOR_MARKET_PACKAGE)
            context.startActivity(intent)
            true
        } catch (t: Throwable) {
            t.printStackTrace()
            // If the launch throws, the result of the other launcher is returned in place of
            // false.
            openHuaweiMarket(context)
        }
    }

    /**
     * 启动应用到对应的市场评分页
     *
     * @param context 当前界面
     */
    fun rateApp(context: Activity): Boolean {
        // This dispatch does not consult isSupportRating first, and a launcher that fails simply
        // yields false.
        return when (deviceBrand.lowercase()) {
            "huawei" -> openHuaweiMarket(context)
            "xiaomi" -> openXiaomiMarket(context)
            BRAND_OPPO -> openOppoMarket(context)
            BRAND_VIVO -> openVivoMarket(context)
            BRAND_HONOR -> openHonorMarket(context)
            BRAND_REDMI -> openXiaomiMarket(context)
            else -> openMarketLink(context, DEFAULT_MARKET_URI_FORMAT, "")
        }
    }

    /*
     * 判断华为（honor）应用市场是否存在
     */
    fun isHonorMarketInstalled(context: Context): Boolean {
        return context.isPackageInstalled("") ||
                context.isPackageInstalled("")
    }

    /*
     * 判断华为应用市场是否存在
     */
    fun isHuaweiMarketInstalled(context: Context): Boolean {
        return context.isPackageInstalled("")
    }


    /*
     * 判断OPPO应用市场是否存在
     */
    fun isOppoMarketInstalled(context: Context): Boolean {
        // These are the same version conditions openOppoMarket checks, so a true result means at
        // least one of its two launch attempts is allowed to run.
        return context.getAppVersionCode(HEYTAP_MARKET_PACKAGE) >= OPPO_MARKET_MIN_VERSION ||
                context.getAppVersionCode(OPPO_MARKET_PACKAGE) >= OPPO_MARKET_MIN_VERSION
    }

    /*
     * 判断小米应用市场是否存在
     */
    fun isXiaomiMarketInstalled(context: Context): Boolean {
        return context.isPackageInstalled("")
    }

    /*
    * 是否可以通过vivo通道评分
    */
    fun isVivoRatingSupported(context: Context): Boolean {
        return context.getAppVersionCode("") >= VIVO_MIN_VERSION
    }
}
