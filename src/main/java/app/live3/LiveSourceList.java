/*
 * Holds a mutable LCRealSource list and a start position that begins at 1.
 */
package app.live3;

import com.lc.media.components.live.source.LCRealSource;

import java.util.ArrayList;

/**
 * 播放源列表定义
 */
public final class LiveSourceList {

    public final ArrayList<LCRealSource> sources = new ArrayList<>();

    public int startPosition = 1;
}
