// Stand-in for the 2345 user-center SDK (a sign-in service, not served): its light and dark themes; the stand-in has the light one.
package com.zendevan.theme;

public class ThemeManager {
    private static final ThemeManager INSTANCE = new ThemeManager();

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    public int getColor(int light, int dark) {
        return light;
    }
}
