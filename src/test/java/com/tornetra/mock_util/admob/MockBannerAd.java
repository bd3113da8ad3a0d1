package com.tornetra.mock_util.admob;

import android.content.Context;

import com.tornetra.admoblibrary.excuter.AdmobBanner;
import com.tornetra.common.bean.Network;

/** The automated tests' banner, which the adapter finds by this name. */
public class MockBannerAd extends AdmobBanner {
    public MockBannerAd(Context context, Network network) {
        super(context, network, 0, 0);
    }
}
