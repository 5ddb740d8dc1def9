/*
 * Shows a country dialing list grouped by letter and returns the chosen entry to the caller. After
 * the base activity's setup, initVariables reads the string array and initViews wires the search
 * header, the letter bar and item clicks. loadData then starts InitDataTask, which builds
 * countryCodeInfos, the groups in countryGroupByFirstName and the section start indices off the
 * main thread. Only onPostExecute creates CountryAdapter, so the search watcher and the adapter
 * both depend on that task having finished. The adapter either maps positions through the section
 * tables to grouped entries with letter headers, or, while a search is active, shows a filtered
 * flat list.
 */
package os.imlive.main.ui.login.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import os.imlive.main.R;
import os.imlive.main.data.model.CountryCodeInfo;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.widget.MyEditText;
import os.imlive.main.ui.widget.MyLetterListView;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.util.PinYinUtil;
import os.imlive.main.util.SoftInputUtil;

public class SelectCountryCodeActivity extends BaseActivity {

    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.country_letter)
    MyLetterListView countryLetter;

    /**
     * Raw entries from R.array.countries; the task cuts each entry's dial code from the text after
     * its last '+'.
     */
    String[] country;

    /**
     * Section keys in first-seen order: '*' first, then letters, plus '#' for entries whose pinyin
     * does not start with a letter; the index in this list is the section number.
     */
    List<String> firstName = new ArrayList<>();

    /**
     * Full list in array order; the grouped view reads entries from countryGroupByFirstName
     * instead, so this list drives the row count and the search filters.
     */
    List<CountryCodeInfo> countryCodeInfos = new ArrayList<>();

    /**
     * Entries per section key; these lists are shared with the grouped view, which is why the
     * letter search copies one before pinning entries to it.
     */
    public Map<String, List<CountryCodeInfo>> countryGroupByFirstName = new HashMap<>();

    /**
     * Section key to the list index where its group starts; the letter bar uses it to jump.
     */
    public Map<String, Integer> countryFirstNamePosition = new HashMap<>();

    /**
     * Start index of each section in firstName order, so it is ascending, which the binary search
     * in getSectionForPosition relies on.
     */
    public List<Integer> countryPosition = new ArrayList<>();

    /**
     * Search header, inflated in initViews and kept hidden until the data task finishes.
     */
    private View head;

    MyEditText searchEditText;

    CountryAdapter countryAdapter;

    /**
     * Running data task, cancelled in onDestroy.
     */
    AsyncTask<Void, Void, Void> job;

    /**
     * Sets RESULT_OK with the entry under the "country" extra only for a non-null pick; with null
     * the activity finishes without setting a result here.
     */
    private void backAction(CountryCodeInfo countryCodeInfo) {
        if (countryCodeInfo != null) {
            Intent intent = new Intent();
            intent.putExtra("country", countryCodeInfo);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    public static View getHead(SelectCountryCodeActivity activity) {
        return activity.head;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back key press finishes with no result and returns false, so super's dispatch never
        // runs for that event.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                backAction(null);
                return false;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Returns the start index of a section, or -1 when the section is outside firstName's range.
     */
    public int getPositionForSection(int section) {
        if (section >= 0 && section < firstName.size()) {
            return countryPosition.get(section);
        }
        return -1;
    }

    /**
     * Maps a list index to its section by binary search on countryPosition. A miss returns
     * -(insertion point)-1, so -index-2 is the section before the insertion point. With starts [0,
     * 3, 10], position 5 gives index -3 and section 1, while an exact start such as 3 returns 1
     * directly.
     */
    public int getSectionForPosition(int position) {
        if (position >= 0 && position < countryCodeInfos.size()) {
            int index = Arrays.binarySearch(countryPosition.toArray(), position);
            return index >= 0 ? index : -index - 2;
        }
        return -1;
    }


    @Override
    public void initVariables(@Nullable Bundle bundle) {
        country = getResources().getStringArray(R.array.countries);
    }

    @Override
    public void initViews() {
        head = LayoutInflater.from(this).inflate(R.layout.item_head_text, null);
        searchEditText = (MyEditText) head.findViewById(R.id.country_filter);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Refreshes the edit text's drawable on every change, before filtering.
                searchEditText.setEditTextDrawable();
                if (searchEditText.getText().length() > 0) {
                    // Any non-empty query switches the adapter to flat mode, so results show no
                    // letter headers.
                    countryAdapter.setAll(true);
                    // A numeric query matches by substring of the dial code; for example, '4'
                    // matches both '44' and '254'.
                    if (NumberFormater.isNumeric(searchEditText.getText().toString())) {
                        List<CountryCodeInfo> countryCodeInfoList = new ArrayList<>();
                        for (CountryCodeInfo countryCodeInfo : countryCodeInfos) {
                            if (countryCodeInfo.getCountryCode().contains(searchEditText.getText().toString())) {
                                countryCodeInfoList.add(countryCodeInfo);
                            }
                        }
                        countryAdapter.setCountryCodeInfos(countryCodeInfoList);
                        countryAdapter.notifyDataSetChanged();
                    } else if (searchEditText.getText().toString().matches("^[a-z,A-Z].*$")) {
                        // Text starting with a letter shows the whole group for its upper-cased
                        // first character, so 'g' and 'ge' give the same result.
                        String firstName = searchEditText.getText().toString().substring(0, 1).toUpperCase();
                        List<CountryCodeInfo> count = countryGroupByFirstName.get(firstName);
                        if (count == null) {
                            count = new ArrayList<>();
                        } else {
                            // Copy so the pinned entries are not added to the shared group list
                            count = new ArrayList<>(count);
                        }
                        // The exact queries 'a', 'x' and 'z' each put one of the first three
                        // entries (the '*' group) at the top. These fixed indices need the array
                        // to hold at least three entries.
                        if (searchEditText.getText().toString().equals("a")) {
                            count.add(0, countryCodeInfos.get(2));
                        }
                        if (searchEditText.getText().toString().equals("x")) {
                            count.add(0, countryCodeInfos.get(1));
                        }

                        if (searchEditText.getText().toString().equals("z")) {
                            count.add(0, countryCodeInfos.get(0));
                        }
                        countryAdapter.setCountryCodeInfos(count);
                        countryAdapter.notifyDataSetChanged();
                    } else {
                        // Any other text, such as non-Latin characters, matches by substring of
                        // the full entry name.
                        List<CountryCodeInfo> countryCodeInfoList = new ArrayList<>();
                        for (CountryCodeInfo countryCodeInfo : countryCodeInfos) {
                            if (countryCodeInfo.getTotalName().contains(searchEditText.getText().toString())) {
                                countryCodeInfoList.add(countryCodeInfo);
                            }
                        }
                        countryAdapter.setCountryCodeInfos(countryCodeInfoList);
                        countryAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Clearing the query restores the activity's full list and grouped mode.
                    countryAdapter.setAll(false);
                    countryAdapter.setCountryCodeInfos(SelectCountryCodeActivity.this.countryCodeInfos);
                    countryAdapter.notifyDataSetChanged();
                }
            }
        });
        // Touching the list hides the keyboard; returning false lets the list still handle the
        // touch.
        listView.setOnTouchListener((view, motionEvent) -> {
            SoftInputUtil.hide(SelectCountryCodeActivity.this, searchEditText);
            return false;
        });

        // Scrolls to the stored start index of the touched key; keys with no group are ignored,
        // and so are touches while a filtered flat list is shown.
        countryLetter.setOnTouchingLetterChangedListener(s -> {
            if (countryFirstNamePosition == null ||
                    countryFirstNamePosition.get(s) == null ||
                    (countryAdapter != null && countryAdapter.isAll())) {
                return;
            }
            listView.setSelection(countryFirstNamePosition.get(s) + listView.getHeaderViewsCount());
        });
        // The picked entry comes from the tag that getView puts on each row; rows without that tag
        // are ignored.
        listView.setOnItemClickListener((adapterView, view1, i, l) -> {
            if (view1.getTag(R.id.extra) != null) {
                backAction((CountryCodeInfo) view1.getTag(R.id.extra));
            }

        });
        // The header and letter bar stay hidden until onPostExecute shows them, and the header is
        // added as not selectable.
        head.setVisibility(View.GONE);
        countryLetter.setVisibility(View.GONE);
        listView.addHeaderView(head, null, false);
    }

    @Override
    public void loadData() {
        job = new InitDataTask().execute();
    }

    @Override
    public void onDestroy() {
        // Cancelling keeps onPostExecute from running, so a destroyed activity's views are not
        // touched.
        if (job != null) {
            job.cancel(true);
            job = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_select_country_code;
    }

    /**
     * The back arrow finishes without setting a result.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    public class InitDataTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Builds and groups each entry in a single pass, then derives the section start
            // indices.
            for (int i = 0, size = country.length; i < size; i++) {
                CountryCodeInfo countryCodeInfo = new CountryCodeInfo();
                countryCodeInfo.setTotalName(country[i]);
                countryCodeInfo.setPingYin(PinYinUtil.getStringPinYin(country[i]));
                // The dial code is everything after the last '+'. An entry without '+' keeps its
                // whole text, since lastIndexOf returns -1 and substring then starts at 0.
                countryCodeInfo.setCountryCode(country[i].substring(country[i].lastIndexOf("+") + 1, country[i].length()));
                // The first name is the upper-cased first character of the pinyin; an empty pinyin
                // leaves it unset, which sends the entry to '#' below.
                if (!TextUtils.isEmpty(countryCodeInfo.getPingYin())) {
                    countryCodeInfo.setFirstName(countryCodeInfo.getPingYin().substring(0, 1).toUpperCase());
                }
                countryCodeInfos.add(countryCodeInfo);
                // The first three entries form the "*" group, shown without a letter header
                if (i < 3) {
                    if (firstName.contains("*")) {
                        countryGroupByFirstName.get("*").add(countryCodeInfo);
                    } else {
                        firstName.add("*");
                        List<CountryCodeInfo> countryCodeInfoList = new ArrayList<>();
                        countryCodeInfoList.add(countryCodeInfo);
                        countryGroupByFirstName.put("*", countryCodeInfoList);
                    }
                } else {
                    // Groups are created in first-seen order, so section order follows the array
                    // order rather than the alphabet.
                    if (!TextUtils.isEmpty(countryCodeInfo.getFirstName()) && countryCodeInfo.getFirstName().matches("^[a-z,A-Z].*$")) {
                        if (firstName.contains(countryCodeInfo.getFirstName())) {
                            countryGroupByFirstName.get(countryCodeInfo.getFirstName()).add(countryCodeInfo);
                        } else {
                            firstName.add(countryCodeInfo.getFirstName());
                            List<CountryCodeInfo> countryCodeInfoList = new ArrayList<>();
                            countryCodeInfoList.add(countryCodeInfo);
                            countryGroupByFirstName.put(countryCodeInfo.getFirstName(), countryCodeInfoList);
                        }
                    } else {
                        if (firstName.contains("#")) {
                            countryGroupByFirstName.get("#").add(countryCodeInfo);
                        } else {
                            firstName.add("#");
                            List<CountryCodeInfo> countryCodeInfoList = new ArrayList<>();
                            countryCodeInfoList.add(countryCodeInfo);
                            countryGroupByFirstName.put("#", countryCodeInfoList);
                        }
                    }
                }
            }
            // Each section starts where the previous one ended: with a '*' group of 3 and an 'A'
            // group of 5, 'A' starts at 3 and the next key at 8.
            int posi = 0;
            for (int i = 0; i < firstName.size(); i++) {
                countryFirstNamePosition.put(firstName.get(i), posi);
                countryPosition.add(posi);
                posi = posi + countryGroupByFirstName.get(firstName.get(i)).size();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread, so the views are shown and the adapter is set here with the
            // full list.
            getHead(SelectCountryCodeActivity.this).setVisibility(View.VISIBLE);
            countryLetter.setVisibility(View.VISIBLE);
            countryAdapter = new CountryAdapter(countryCodeInfos);
            listView.setAdapter(countryAdapter);
        }
    }

    /**
     * Works in two modes. In grouped mode, list indices go through the section tables; in flat
     * ('all') mode, they index the current countryCodeInfos directly.
     */
    public class CountryAdapter extends BaseAdapter {
        private boolean all;
        LayoutInflater mLayoutInflater;
        /**
         * Shadows the activity's list. After a search it holds the filtered list, while the
         * section tables still describe the full list.
         */
        List<CountryCodeInfo> countryCodeInfos;

        public CountryAdapter(List<CountryCodeInfo> countryCodeInfos) {
            this.mLayoutInflater = LayoutInflater.from(SelectCountryCodeActivity.this);
            this.countryCodeInfos = countryCodeInfos;
        }

        @Override
        public int getCount() {
            return countryCodeInfos.size();
        }

        public List<CountryCodeInfo> getCountryCodeInfos() {
            return countryCodeInfos;
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself; rows get their entry from the view tag instead.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Recycled rows reuse the ViewHolder kept as the plain tag; the entry goes under
            // R.id.extra so the two tags do not clash.
            if (view == null) {
                view = mLayoutInflater.inflate(R.layout.item_list_country, null);
                holder = new ViewHolder();
                holder.first_name_ll = (LinearLayout) view.findViewById(R.id.first_name_ll);
                holder.first_name_tv = (TextView) view.findViewById(R.id.first_name_tv);
                holder.detail_name_tv = (TextView) view.findViewById(R.id.detail_name_tv);
                holder.line_view = (LinearLayout) view.findViewById(R.id.line_view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            CountryCodeInfo countryCodeInfo = null;
            if (all) {
                countryCodeInfo = countryCodeInfos.get(i);
                holder.first_name_ll.setVisibility(View.GONE);
            } else {
                // In grouped mode the entry is found by its offset within its section's group. The
                // header shows only on a section's first row, and never for '*'.
                int section = getSectionForPosition(i);
                countryCodeInfo = countryGroupByFirstName.get(firstName.get(section)).get(i - getPositionForSection(section));
                if (getPositionForSection(section) == i && !firstName.get(section).equals("*")) {
                    holder.first_name_ll.setVisibility(View.VISIBLE);
                    holder.first_name_tv.setText(firstName.get(section));
                } else {
                    holder.first_name_ll.setVisibility(View.GONE);
                }
            }

            // The divider is hidden on the first and last rows, and in grouped mode on a row
            // followed by the start of a lettered section, since the next row shows its own header.
            if (i == 0 || i >= countryCodeInfos.size() - 1) {
                holder.line_view.setVisibility(View.GONE);
            } else if (all) {
                holder.line_view.setVisibility(View.VISIBLE);
            } else {
                int section2 = getSectionForPosition(i + 1);
                if (getPositionForSection(section2) == i + 1 && !firstName.get(section2).equals("*")) {
                    holder.line_view.setVisibility(View.GONE);
                } else {
                    holder.line_view.setVisibility(View.VISIBLE);
                }
            }
            holder.detail_name_tv.setText(countryCodeInfo.getTotalName());
            // Stores the entry for the item click listener.
            view.setTag(R.id.extra, countryCodeInfo);
            return view;
        }

        public boolean isAll() {
            return all;
        }

        /**
         * Callers call notifyDataSetChanged after changing the mode or the list.
         */
        public void setAll(boolean all) {
            this.all = all;
        }

        public void setCountryCodeInfos(List<CountryCodeInfo> countryCodeInfos) {
            this.countryCodeInfos = countryCodeInfos;
        }
    }

    /**
     * Holds row views so getView can skip repeated findViewById calls.
     */
    public static final class ViewHolder {
        LinearLayout first_name_ll;
        TextView first_name_tv;
        TextView detail_name_tv;
        LinearLayout line_view;
    }
}
