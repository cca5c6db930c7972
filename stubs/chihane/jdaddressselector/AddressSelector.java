// Stand-in for JDAddressSelector's AddressSelector: a view that lists provinces, then cities, then counties (then streets, if any) from the AddressProvider and reports the picks.
package chihane.jdaddressselector;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import java.util.ArrayList;
import java.util.List;

public class AddressSelector {

    private static final int PROVINCE = 0;
    private static final int CITY = 1;
    private static final int COUNTY = 2;
    private static final int STREET = 3;

    private final Context mContext;
    private final LinearLayout mView;
    private final LinearLayout mTabs;
    private final ArrayAdapter<String> mNames;
    private final List<?>[] mLists = new List<?>[4];
    private final Object[] mPicked = new Object[4];
    private int mLevel;
    private int mRequest;
    private AddressProvider mAddressProvider;
    private OnAddressSelectedListener mListener;

    public AddressSelector(Context context) {
        mContext = context;
        mView = new LinearLayout(context);
        mView.setOrientation(LinearLayout.VERTICAL);
        mView.setBackgroundColor(Color.WHITE);
        mTabs = new LinearLayout(context);
        mView.addView(mTabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mNames = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView list = new ListView(context);
        list.setAdapter(mNames);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(position);
            }
        });
        mView.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        for (int i = 0; i < mLists.length; i++) mLists[i] = new ArrayList<>();
        refresh();
    }

    public View getView() {
        return mView;
    }

    public AddressProvider getAddressProvider() {
        return mAddressProvider;
    }

    public void setAddressProvider(AddressProvider addressProvider) {
        mAddressProvider = addressProvider;
        request(PROVINCE);
    }

    public OnAddressSelectedListener getOnAddressSelectedListener() {
        return mListener;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        mListener = listener;
    }

    private void request(int level) {
        mLevel = level;
        mLists[level] = new ArrayList<>();
        refresh();
        if (mAddressProvider == null) return;
        switch (level) {
            case PROVINCE:
                mAddressProvider.provideProvinces(new Receiver<Province>(level));
                break;
            case CITY:
                mAddressProvider.provideCitiesWith(((Province) mPicked[PROVINCE]).id, new Receiver<City>(level));
                break;
            case COUNTY:
                mAddressProvider.provideCountiesWith(((City) mPicked[CITY]).id, new Receiver<County>(level));
                break;
            default:
                mAddressProvider.provideStreetsWith(((County) mPicked[COUNTY]).id, new Receiver<Street>(level));
        }
    }

    private void pick(int position) {
        mPicked[mLevel] = mLists[mLevel].get(position);
        if (mLevel == STREET) {
            done((Street) mPicked[STREET]);
        } else {
            request(mLevel + 1);
        }
    }

    private void done(Street street) {
        if (mListener != null) {
            mListener.onAddressSelected((Province) mPicked[PROVINCE], (City) mPicked[CITY], (County) mPicked[COUNTY], street);
        }
    }

    private void back(int level) {
        mRequest++;
        mLevel = level;
        refresh();
    }

    private void refresh() {
        mTabs.removeAllViews();
        for (int i = 0; i <= mLevel; i++) {
            final int level = i;
            TextView tab = new TextView(mContext);
            tab.setText(i < mLevel ? nameOf(mPicked[i]) : "请选择");
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(i < mLevel ? Color.DKGRAY : Color.rgb(0xe9, 0x3b, 0x3d));
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mContext.getResources().getDisplayMetrics());
            tab.setPadding(pad, pad, pad, pad);
            if (i < mLevel) {
                tab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        back(level);
                    }
                });
            }
            mTabs.addView(tab);
        }
        mNames.clear();
        for (Object item : mLists[mLevel]) mNames.add(nameOf(item));
        mNames.notifyDataSetChanged();
    }

    private static String nameOf(Object item) {
        if (item instanceof Province) return ((Province) item).name;
        if (item instanceof City) return ((City) item).name;
        if (item instanceof County) return ((County) item).name;
        return ((Street) item).name;
    }

    private class Receiver<T> implements AddressProvider.AddressReceiver<T> {

        private final int mLevelOf;
        private final int mToken;

        Receiver(int level) {
            mLevelOf = level;
            mToken = ++mRequest;
        }

        @Override
        public void send(List<T> data) {
            if (mToken != mRequest) return;
            mLists[mLevelOf] = data == null ? new ArrayList<T>() : data;
            if (mLevelOf == STREET && mLists[STREET].isEmpty()) {
                // An empty street list reports a new Street with id 0 and a null name in this
                // stub, unlike the library, which calls the listener with a null street.
                done(new Street());
            } else {
                refresh();
            }
        }
    }
}
