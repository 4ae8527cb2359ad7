// Stand-in for cn.finalteam.galleryfinal.ThemeConfig of GalleryFinal (not served): the picker's
// colour theme. The stand-in picker shows no screen, so a theme holds nothing.
package cn.finalteam.galleryfinal;

public class ThemeConfig {

    public static final ThemeConfig DARK = new ThemeConfig();

    private ThemeConfig() {
    }
}
