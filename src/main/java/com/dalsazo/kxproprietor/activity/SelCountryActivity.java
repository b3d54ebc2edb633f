package com.dalsazo.kxproprietor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.entity.CountryBean;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Nationality picker: the countries by Chinese name; a tap returns the country as the result.
 */
public class SelCountryActivity extends BaseMvpActivity {

    private static final String EXTRA_COUNTRY = "country";

    @BindView(R.id.rvRight)
    RecyclerView rvRight;
    @BindView(R.id.tvLoading)
    TextView tvLoading;

    private final List<CountryBean> countries = new ArrayList<>();

    /**
     * The country of a picker result, or null when the result carries none.
     */
    public static CountryBean getSelectedCountry(Intent data) {
        if (data == null) {
            return null;
        }
        return (CountryBean) data.getSerializableExtra(EXTRA_COUNTRY);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sel_country;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvLoading.setVisibility(View.VISIBLE);
        rvRight.setLayoutManager(new LinearLayoutManager(this));
        rvRight.setAdapter(new CountryAdapter());
        loadCountries();
    }

    private void loadCountries() {
        for (String code : Locale.getISOCountries()) {
            String name = new Locale("", code).getDisplayCountry(Locale.CHINA);
            countries.add(new CountryBean(code, name));
        }
        Collator collator = Collator.getInstance(Locale.CHINA);
        Collections.sort(countries, (a, b) -> collator.compare(a.getZh(), b.getZh()));
        rvRight.getAdapter().notifyDataSetChanged();
        tvLoading.setVisibility(View.GONE);
    }

    private void select(CountryBean country) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_COUNTRY, country);
        setResult(RESULT_OK, intent);
        finish();
    }

    private class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            int padding = Math.round(14 * parent.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextSize(16);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CountryBean country = countries.get(position);
            ((TextView) holder.itemView).setText(country.getZh());
            holder.itemView.setOnClickListener(v -> select(country));
        }

        @Override
        public int getItemCount() {
            return countries.size();
        }
    }
}
