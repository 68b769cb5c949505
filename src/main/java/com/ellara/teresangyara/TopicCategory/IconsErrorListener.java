package com.ellara.teresangyara.TopicCategory;

import android.util.Log;

/**
 * Retries the icon fetch for the same page. It uses the same shared serverMode budget as the
 * category and message retries.
 */
class IconsErrorListener implements c.a.a.s.a_2 {
    final CategoryFetcher loader;
    final int page;

    IconsErrorListener(CategoryFetcher loader, int currentPage) {
        this.loader = loader;
        this.page = currentPage;
    }

    @Override
    public void a(c.a.a.x error) {
        CategoryFetcher categoryFetcher = this.loader;
        categoryFetcher.serverMode++;
        // retry as long as the fetcher has failed at most twice
        if (this.loader.serverMode <= 2) {
            this.loader.loadCategoryIcon(this.page);
        }
        Log.e("VOLLEY", error.toString());
    }
}
