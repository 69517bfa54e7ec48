// Working replacement for MagicIndicator's tab title contract (the library is not served here).
// onSelected / onDeselected come when a page becomes (or stops being) the selected one. While
// the pager scrolls, onEnter gets how far the title has become selected (0..1) and onLeave how far
// it has stopped being selected (0..1); leftToRight tells whether the pager moves towards higher
// page indexes.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
