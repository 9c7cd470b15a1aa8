/*
 * Shows a fixed, three-page explanation of coupons in a ViewPager with a dots indicator.
 * onViewCreated sets PagesAdapter on the pager and then attaches the indicator to that pager. The
 * adapter inflates one card per page and fills its title and subtitle from a pair of string
 * resources.
 */
package br.com.lorbelor.ui.coupon.howitwork

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import br.com.lorbelor.R
import br.com.lorbelor.databinding.CardBinding
import br.com.lorbelor.databinding.OnboardingBinding

/**
 * How coupons work (action R.id.openHowCouponWork from CouponFragment): a static pager of
 * fragment_how_coupon_work_page cards with a dots indicator.
 */
class HowCouponWorkFragment : HiltHowCouponWorkFragmentBase<OnboardingBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_how_coupon_work

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.viewPager.adapter = PagesAdapter()
        viewBinding.dotsIndicator.setViewPager(viewBinding.viewPager)
    }

    private class PagesAdapter : PagerAdapter() {
        /**
         * Each pair holds the title first and the subtitle second; getCount reads the list's size,
         * so adding a pair adds a page.
         */
        private val pages = listOf(
            R.string.how_coupon_work_page_1_title to R.string.how_coupon_work_page_1_subtitle,
            R.string.how_coupon_work_page_2_title to R.string.how_coupon_work_page_2_subtitle,
            R.string.how_coupon_work_page_3_title to R.string.how_coupon_work_page_3_subtitle
        )

        override fun getCount(): Int = pages.size

        /**
         * instantiateItem returns the page's root view as its key, so an identity comparison is
         * enough.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Inflated with attachToRoot false and added by hand, so the same root view can be
            // returned as the key and later removed in destroyItem.
            val page: CardBinding = DataBindingUtil.inflate(android.view.LayoutInflater.from(container.context),
                R.layout.fragment_how_coupon_work_page, container, false)
            page.titleText.setText(pages[position].first)
            page.subtitleText.setText(pages[position].second)
            container.addView(page.root)
            return page.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }
}
