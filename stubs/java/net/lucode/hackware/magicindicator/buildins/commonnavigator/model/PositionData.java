// Working replacement for MagicIndicator's title position record (the library is not served
// here): a title's bounds in the navigator's content coordinates, in pixels.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {

    /**
     * The library names these mLeft to mBottom and also keeps content bounds.
     */
    public int left;
    public int top;
    public int right;
    public int bottom;

    public int width() {
        return right - left;
    }

    public int height() {
        return bottom - top;
    }

    public float horizontalCenter() {
        return left + (right - left) / 2f;
    }
}
