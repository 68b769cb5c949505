/*
 * Sorts topics by ascending rank, lower ranks first, using the difference of the two ranks as the
 * result.
 */
package com.ellara.teresangyara.TopicCategory;

import java.util.Comparator;

class TopicRankComparator implements Comparator<TopicItem> {

    final TopicCategoryFragment fragment;

    TopicRankComparator(TopicCategoryFragment fragment){
        this.fragment = fragment;
    }

    public int compare(TopicItem lhs, TopicItem rhs) {
        return lhs.getRank() - rhs.getRank();
    }
}
