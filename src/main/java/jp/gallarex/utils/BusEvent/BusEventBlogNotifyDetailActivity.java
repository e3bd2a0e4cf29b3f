/*
 * Carries a single BlogTitleModel reference supplied at construction; the getter hands back that
 * exact object, with no copying or checks.
 */
package jp.gallarex.utils.BusEvent;

import jp.gallarex.API.BlogModel.BlogTitleModel;

public class BusEventBlogNotifyDetailActivity {

    private BlogTitleModel blogTitleModel;

    public BusEventBlogNotifyDetailActivity(BlogTitleModel blogTitleModel) {
        this.blogTitleModel = blogTitleModel;
    }

    public BlogTitleModel getBusEventBlogNotifyDetailActivity() {
        return blogTitleModel;
    }
}
