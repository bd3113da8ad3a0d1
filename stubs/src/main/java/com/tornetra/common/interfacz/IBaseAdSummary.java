/* Stand-in for the host mediation SDK (com.tornetra.common) that loads this adapter; no registry serves it. */
package com.tornetra.common.interfacz;

import android.content.Context;

import com.tornetra.common.base.BaseBanner;
import com.tornetra.common.base.BaseInterstitial;
import com.tornetra.common.base.BaseNative;
import com.tornetra.common.base.BaseNativeViewHolder;
import com.tornetra.common.base.BaseQueryPrice;
import com.tornetra.common.base.BaseSplash;
import com.tornetra.common.base.BaseVideo;
import com.tornetra.common.bean.AdSourceConfig;
import com.tornetra.common.bean.Network;

/** What an ad source's plug-in hands the host. */
public interface IBaseAdSummary {
    void init(Context context, AdSourceConfig adSourceConfig);

    BaseBanner getBanner(Context context, Network network, int bannerSizeType, int bannerType);

    BaseNative getNative(Context context, Network network, int nativeType);

    BaseNativeViewHolder getNativeViewHolder();

    BaseInterstitial getInterstitial(Context context, Network network);

    BaseSplash getSplash(Context context, Network network);

    BaseVideo getVideo(Context context, Network network);

    BaseQueryPrice getQueryPrice();
}
