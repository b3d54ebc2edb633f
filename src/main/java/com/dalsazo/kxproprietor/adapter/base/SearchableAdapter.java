/*
 * Adds text search on top of the paging adapter: getFilter returns a SearchFilter that matches a
 * query against each item's primary and secondary text, then replaces the adapter data with the
 * matches. The normalised query is kept in keyword, which highlightKeyword uses to colour matches
 * in shown text. The filter starts from the adapter's list at the time getFilter is first called,
 * and setFilterSource only affects it after that.
 */
package com.dalsazo.kxproprietor.adapter.base;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.Filter;
import android.widget.Filterable;

import com.dalsazo.f.ui.ListCallback;
import com.dalsazo.kxproprietor.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class SearchableAdapter<T> extends LoadMoreAdapter<T> implements Filterable {
    private ListCallback filterListener = null;
    private SearchFilter filter = null;
    public String keyword = null;
    public SearchableAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            // The filter keeps a reference to the current data list, not a copy.
            filter = new SearchFilter(getData());
        }
        return filter;
    }

    public abstract String getPrimaryText(T item);

    public abstract String getSecondaryText(T item);

    /**
     * @return A new builder for the given text, with matches of the current keyword colored.
     */
    public SpannableStringBuilder highlightKeyword(String s) {
        SpannableStringBuilder sb = new SpannableStringBuilder(s);
        // With keyword "ab" and text "xAbyab", spans cover 1 to 3 and 4 to 6; an empty keyword
        // returns the text uncoloured.
        if (!TextUtils.isEmpty(keyword)) {
            // The keyword is quoted, so every character matches literally, e.g. "a(b" or "[1+".
            // Matching ignores case, and every match is coloured.
            Matcher matcher = Pattern.compile("(?i)" + Pattern.quote(keyword)).matcher(s);
            while (matcher.find()) {
                sb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5352")), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return sb;
    }

    public void setFilterSource(List<T> allData) {
        // Before getFilter has run there is no filter, so the list is ignored.
        if (filter != null) {
            filter.setSourceList(allData);
        }
    }

    class SearchFilter extends Filter {
        private List<T> sourceList = new ArrayList<>();

        public SearchFilter(List<T> sourceList) {
            this.sourceList = sourceList;
        }

        public void setSourceList(List<T> sourceList) {
            this.sourceList = sourceList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults ret = new FilterResults();

            // An empty query restores the full source list and clears keyword so nothing is
            // highlighted.
            if (TextUtils.isEmpty(constraint)) {
                ret.values = sourceList;
                ret.count = sourceList.size();

                keyword = null;
            } else {
                List<T> matched = new ArrayList<>();
                for (T item : sourceList) {
                    String primaryText = getPrimaryText(item);
                    if (StringUtils.isAllNotBlank(primaryText)) {
                        primaryText = primaryText.trim().toLowerCase();
                    }

                    String secondaryText = getSecondaryText(item);
                    if (StringUtils.isAllNotBlank(secondaryText)) {
                        secondaryText = secondaryText.trim().toLowerCase();
                    }

                    // The query is trimmed and lowercased to match the lowercased texts; " Ab "
                    // becomes "ab", which matches "Cabin" once that becomes "cabin".
                    constraint = constraint.toString().trim().toLowerCase();
                    if ((StringUtils.isAllNotBlank(primaryText) && primaryText.contains(constraint)
                    ) || StringUtils.isAllNotBlank(secondaryText) && secondaryText.contains(constraint)
                    ) {
                        // keyword changes only when some item matches, so a query with no matches
                        // leaves the previous keyword in place.
                        keyword = (String) constraint;
                        matched.add(item);
                    }
                }

                ret.values = matched;
                ret.count = matched.size();
            }

            return ret;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<T> currentList = getData();
            // The results list itself becomes the adapter data; for an empty query that is the
            // source list.
            currentList = (List<T>) results.values;
            setData(currentList);

            if (filterListener != null) {
                filterListener.onListLoaded(currentList);
            }

            notifyDataSetChanged();
        }
    }
}
