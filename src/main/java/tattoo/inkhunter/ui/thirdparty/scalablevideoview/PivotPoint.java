/*
 * Nine pivot positions forming a 3x3 grid: left, center or right by top, center or bottom.
 */
package tattoo.inkhunter.ui.thirdparty.scalablevideoview;

public enum PivotPoint {
    /* 0 */ LEFT_TOP,
    /* 1 */ LEFT_CENTER,
    /* 2 */ LEFT_BOTTOM,
    /* 3 */ CENTER_TOP,
    /* 4 */ CENTER,
    /* 5 */ CENTER_BOTTOM,
    /* 6 */ RIGHT_TOP,
    /* 7 */ RIGHT_CENTER,
    /* 8 */ RIGHT_BOTTOM;
}
