/*
 * Presents a CenterViewPager to accessibility services as a scrollable pager and turns
 * scroll-forward and scroll-backward actions into one-page moves. Events and node info report the
 * CenterViewPager class name. Node info adds each scroll action only when a move in that direction
 * is possible. performAccessibilityAction first offers the action to the base delegate. It then
 * repeats the same bounds checks before changing the current item, so the actions it advertises
 * match the ones it handles.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.zalriro.sotx.view.CenterViewPager;

//pager 无障碍支持类，支持标准的Android Support V4 Accessibility翻页
public class PagerAccessibilityDelegate extends AccessibilityDelegateCompat {
    final CenterViewPager pager;
    public PagerAccessibilityDelegate(CenterViewPager pager) {
        this.pager=pager;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        event.setClassName(CenterViewPager.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClassName(CenterViewPager.class.getName());
        // Scrollable needs an adapter with at least two pages. A null adapter or a single page
        // leaves it false.
        info.setScrollable(CenterViewPager.adapterOf(pager)!= null
                && CenterViewPager.adapterOf(pager).getCount() > 1);
        // Forward is offered for current items 0..count-2. With count 3, item 1 can move forward
        // to 2, but item 2 cannot.
        if (CenterViewPager.adapterOf(pager)!= null && CenterViewPager.currentItemOf(pager) >= 0
                && CenterViewPager.currentItemOf(pager) < CenterViewPager.adapterOf(pager).getCount()-1) {
            info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
        }
        // Backward is offered for current items 1..count-1. Item 0, or an adapter with no pages,
        // gets no backward action.
        if (CenterViewPager.adapterOf(pager)!= null && CenterViewPager.currentItemOf(pager) > 0
                && CenterViewPager.currentItemOf(pager) < CenterViewPager.adapterOf(pager).getCount()) {
            info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // If the base delegate consumes the action, the pager is not moved here.
        if (super.performAccessibilityAction(host, action, args)) {
            return true;
        }
        switch (action) {
            case AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD: {
                if (CenterViewPager.adapterOf(pager)!= null && CenterViewPager.currentItemOf(pager) >= 0
                        && CenterViewPager.currentItemOf(pager) < CenterViewPager.adapterOf(pager).getCount()-1) {
                    // Uses the same bounds as the forward action in node info. Outside them the
                    // case falls to return false without moving.
                    CenterViewPager.setCurrentItemOf(pager,CenterViewPager.currentItemOf(pager)+1);
                    return true;
                }
            } return false;
            case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD: {
                if (CenterViewPager.adapterOf(pager)!= null && CenterViewPager.currentItemOf(pager) > 0
                        && CenterViewPager.currentItemOf(pager) < CenterViewPager.adapterOf(pager).getCount()) {
                    CenterViewPager.setCurrentItemOf(pager,CenterViewPager.currentItemOf(pager)-1);
                    return true;
                }
            } return false;
        }
        return false;
    }
}
