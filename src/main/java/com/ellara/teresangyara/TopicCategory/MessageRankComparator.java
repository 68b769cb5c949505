/*
 * Orders topics by ascending rank, lower ranks first, by subtracting the two ranks.
 */
package com.ellara.teresangyara.TopicCategory;

import java.util.Comparator;

class MessageRankComparator implements Comparator<TopicItem> {
    final TopicListFragment activity;

    MessageRankComparator(TopicListFragment activity){
        this.activity = activity;
    }

    public int compare(TopicItem lhs, TopicItem rhs) {
        return lhs.getRank() - rhs.getRank();
    }
}
