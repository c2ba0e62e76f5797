/*
 * Robolectric tests of three more-games list screens, plus a check of parcelling a GameTaste. Each
 * list screen is started with intent extras that pick its list and title. Each list test waits
 * with GameHallTesting.await until the adapter holds the expected number of entries, then checks
 * the first entry and, for two screens, the title. The parcel test writes a GameTaste, rewinds the
 * parcel and reads it back through CREATOR.
 */
package cn.telvebex.gamehall;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcel;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.telvebex.gamehall.model.bean.gametab.Floor;
import cn.telvebex.gamehall.model.bean.gametab.GameTaste;
import cn.telvebex.gamehall.ui.activity.game.GameAttachFragmentMoreGameActivity;
import cn.telvebex.gamehall.ui.activity.vip.JVipFragmentMoreGameActivity;
import cn.telvebex.gamehall.ui.activity.vip.VipFragmentMoreGameActivity;

/**
 * The "more games" lists (VipFragmentMoreGameActivity, JVipFragmentMoreGameActivity,
 * GameAttachFragmentMoreGameActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class MoreGamesTest {

    @Before
    public void setUp() throws Exception {
        GameHallTesting.start(false);
    }

    @Test
    public void aClassifyListsItsGames() throws Exception {
        // The title is expected to come from className, and three games are expected for classId
        // c1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipFragmentMoreGameActivity.class)
                .putExtra("className", "策略").putExtra("classId", "c1");
        VipFragmentMoreGameActivity activity = Robolectric.buildActivity(VipFragmentMoreGameActivity.class, intent).setup().get();
        // The list loads asynchronously, so the test waits for exactly three entries before
        // reading the first.
        GameHallTesting.await(() -> activity.adapter.getData().size() == 3);
        assertEquals("星际远征", activity.adapter.getData().get(0).gameName);
        assertEquals("策略", activity.titleView.getText().toString());
    }

    @Test
    public void comingSoonGamesAreListed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JVipFragmentMoreGameActivity.class).putExtra("B_ID", 2);
        JVipFragmentMoreGameActivity activity = Robolectric.buildActivity(JVipFragmentMoreGameActivity.class, intent).setup().get();
        // Exactly one coming-soon game is expected for these extras.
        GameHallTesting.await(() -> activity.commingAdapter.getData().size() == 1);
        assertEquals("末日求生", activity.commingAdapter.getData().get(0).gameName);
    }

    @Test
    public void consoleGamesAreListedByClassify() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameAttachFragmentMoreGameActivity.class)
                .putExtra("B_ID", 11).putExtra("classiflyId", 4).putExtra("classiflyName", "主机游戏");
        GameAttachFragmentMoreGameActivity activity = Robolectric.buildActivity(GameAttachFragmentMoreGameActivity.class, intent).setup().get();
        GameHallTesting.await(() -> activity.hostGameAdapter.getData().size() == 1);
        // Entries of this adapter wrap the game, so the name is read through getGameDetail.
        assertEquals("暗影骑士", activity.hostGameAdapter.getData().get(0).getGameDetail().gameName);
        // The title text sits in a child of titleView and is expected to come from classiflyName.
        assertEquals("主机游戏", ((TextView) activity.titleView.findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void aRecommendedFloorSurvivesParcelling() {
        Parcel parcel = Parcel.obtain();
        // An empty game list checks that a zero-length list is written and read back as an empty
        // list.
        new GameTaste(1, new Floor("f1", "热门推荐", 2), new ArrayList<>()).writeToParcel(parcel, 0);
        // Rewinding to position 0 is needed before reading. Without it, createFromParcel would
        // start reading past the written data.
        parcel.setDataPosition(0);
        GameTaste restored = GameTaste.CREATOR.createFromParcel(parcel);
        assertEquals("热门推荐", restored.floor.floorName);
        assertEquals(0, restored.gameList.size());
    }
}
