// Stand-in for cn.finalteam.galleryfinal.ThemeConfig of GalleryFinal (not served): the picker's
// colour theme. The stand-in picker shows no screen, so a theme is only its name.
package cn.finalteam.galleryfinal;

public class ThemeConfig {

    public static final ThemeConfig DARK = new ThemeConfig("DARK");

    private final String mName;

    private ThemeConfig(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}
