// Working replacement for MagicIndicator's navigator contract (the library is not served here):
// what a MagicIndicator forwards pager events to, and is told when it is attached or detached.
package net.lucode.hackware.magicindicator.abs;

/**
 * MagicIndicator's IPagerNavigator also declares notifyDataSetChanged(), which this contract
 * lacks, so implementations here neither need nor get it.
 */
public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
