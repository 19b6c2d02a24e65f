/*
 * Receives scroll-state changes, scroll progress and page-selection events for a pager.
 */
package unnamed;

public interface PageChangeListener {
   void onPageScrollStateChanged(int state);

   void onPageScrolled(int position, int offset);

   void onPageSelected(int position);
}
