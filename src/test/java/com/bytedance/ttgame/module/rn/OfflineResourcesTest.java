/*
 * Lays out an offline resource channel on disk under files/bundles/<access
 * key>/<channel>/<version>, then loads, checks and releases it through the Gumiho service. Each
 * listener answer is recorded as "code channel content". Bundle versions come from the version
 * folder's bundle.json and arrive on another thread, so the test awaits them. Last, a gecko sync
 * is checked through the update the engine records.
 */
package com.bytedance.ttgame.module.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.gecko.GsdkGeckoConfig;
import com.bytedance.ttgame.module.rn.api.IGumihoGeckoResListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The game reads an offline resource channel through the service (load, version,
 * exists; the highest version wins), releases it once (a second release has nothing to release), reads bundle versions, and
 * asks for a sync.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineResourcesTest extends RNStart {

    @Test
    public void gameReadsAndReleasesAChannel() throws Exception {
        // This path must match where the service looks: the files dir, then bundles, then the
        // gecko access key, then the channel name.
        File shop = new File(app.getFilesDir(), "bundles/" + GsdkGeckoConfig.getGeckoAdAccessKey() + "/shop_discount");
        // An older version beside it: the highest one is read.
        new File(shop, "2").mkdirs();
        Files.write(new File(shop, "2/index.txt").toPath(), "old sale".getBytes(StandardCharsets.UTF_8));
        File dir = new File(shop, "3");
        dir.mkdirs();
        Files.write(new File(dir, "index.txt").toPath(), "sale".getBytes(StandardCharsets.UTF_8));
        // Only version 3 has a bundle.json. So the channel version read later is the folder name
        // 3, while the bundle version is 3.2.
        Files.write(new File(dir, "bundle.json").toPath(), "{\"version\":\"3.2\"}".getBytes(StandardCharsets.UTF_8));
        List<String> heard = new ArrayList<>();
        // Each answer becomes one line, and the assertions read heard by position, so the loads
        // and releases below must stay in this order.
        IGumihoGeckoResListener listener = (code, channel, content) -> heard.add(code + " " + channel + " " + content);

        gumiho.loadGeckoResChannel(app, "shop_discount", "index.txt", listener);
        assertEquals("3", gumiho.getGeckoResChannelVersion(app, "shop_discount"));
        assertTrue(gumiho.geckoResFileExist(app, "shop_discount", "index.txt"));
        assertFalse(gumiho.geckoResFileExist(app, "shop_discount", "none.txt"));
        // A missing file answers code -1, with the FileNotFoundException text as content.
        gumiho.loadGeckoResChannel(app, "shop_discount", "none.txt", listener);
        gumiho.releaseGeckoResChannel(app, "shop_discount", listener);
        // The second release finds the channel already released and answers with code -3.
        gumiho.releaseGeckoResChannel(app, "shop_discount", listener);

        assertEquals("0 shop_discount sale", heard.get(0));
        assertTrue(heard.get(1).startsWith("-1 shop_discount java.io.FileNotFoundException"));
        assertEquals("0 shop_discount release success", heard.get(2));
        assertTrue(heard.get(3).startsWith("-3 shop_discount"));

        List<String> versions = new ArrayList<>();
        // The channel none has no folder and is left out, so the list holds a single map.
        GumihoService.getBundleVersions(app, new String[]{"shop_discount", "none"}, list -> versions.add(list.toString()));
        assertTrue(await(() -> !versions.isEmpty()));
        assertEquals("[{shop_discount=3.2}]", versions.get(0));

        int updates = engine.updates.size();
        // The update recorded for a sync starts with null, where the login reload in GameInfoTest
        // records gumiho.
        rn.syncGecko();
        assertEquals("null,true,false", engine.updates.get(updates));
    }
}
