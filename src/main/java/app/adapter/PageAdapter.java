/*
 * Serves a fixed list of fragments to a ViewPager2, one page per list entry, with the page count
 * taken from the list size.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class PageAdapter extends FragmentStateAdapter {

  private List<Fragment> fragments;

  public PageAdapter(FragmentActivity activity, List<Fragment> fragments) {
    super(activity);
    this.fragments = fragments;
  }

  @Override
  public Fragment createFragment(int position) {
    // The position maps directly to a list index.
    return this.fragments.get(position);
  }

  @Override
  public int getItemCount() {
    return this.fragments.size();
  }
}
