package com.valtevio.camera.widget.svg;

public class SvgConstants {
    /** Version of loaded SVG. */
    public static final String versionKey = "svg_version";

    /** Title of loaded SVG. */
    public static final String titleKey = "svg_title";

    /** Aspect ratio of loaded SVG. */
    public static final String aspectRatioKey = "aspect_ratio";

    /** Render DPI of loaded SVG. */
    public static final String renderDpiKey = "render_dpi";

    /** Description of loaded SVG. */
    public static final String descriptionKey = "description";
}
