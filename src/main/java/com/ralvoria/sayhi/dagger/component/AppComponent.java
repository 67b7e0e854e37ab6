/*
 * Root Singleton Dagger graph that declares no modules of its own and acts only as a factory for
 * the screen subcomponents. Each method takes the one module its subcomponent lists and returns a
 * new child graph, which can also reach the Singleton bindings held here. Because every call
 * builds a new subcomponent, ActivityScope bindings are cached per returned instance. They are not
 * shared between two screens, or between two calls for the same screen.
 */
package com.ralvoria.sayhi.dagger.component;

import com.ralvoria.sayhi.dagger.module.PageModule;
import com.ralvoria.sayhi.dagger.module.RankModule;
import com.ralvoria.sayhi.dagger.module.BlankModule;
import com.ralvoria.sayhi.dagger.module.SimpleModule;
import com.ralvoria.sayhi.dagger.module.IdListModule;
import com.ralvoria.sayhi.dagger.module.PlainModule;
import com.ralvoria.sayhi.dagger.module.ChatManageModule;
import com.ralvoria.sayhi.dagger.module.CityModule;
import com.ralvoria.sayhi.dagger.module.ChatRoomModule;
import com.ralvoria.sayhi.dagger.module.RecordModule;
import com.ralvoria.sayhi.dagger.module.ChatMemberModule;
import com.ralvoria.sayhi.dagger.module.UserInfoModule;
import com.ralvoria.sayhi.dagger.module.UserCenterModule;
import com.ralvoria.sayhi.dagger.module.MusicModule;
import com.ralvoria.sayhi.dagger.module.MinimalModule;
import com.ralvoria.sayhi.dagger.module.BareModule;
import com.ralvoria.sayhi.dagger.module.StatusModule;
import com.ralvoria.sayhi.dagger.module.BlackListModule;
import com.ralvoria.sayhi.dagger.module.RemarkModule;
import com.ralvoria.sayhi.dagger.module.NoticeModule;
import com.ralvoria.sayhi.dagger.module.BgMusicModule;
import com.ralvoria.sayhi.dagger.module.ActionModule;
import com.ralvoria.sayhi.dagger.module.RoomListModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Singleton on the component means each Singleton-scoped binding reached through it is created
 * once per AppComponent instance, so that holds only if the app keeps and reuses one instance.
 */
@Singleton
@Component
public interface AppComponent {
    /**
     * The caller supplies the module instance, so a module with constructor arguments gets its
     * runtime values here; the screen then has to call inject on the returned subcomponent before
     * its injected fields are filled.
     */
    ADActivitySubcomponent createADActivitySubcomponent(PageModule module);
    /**
     * Module names do not follow the target classes, so this list of pairings decides which
     * bindings each screen receives; each parameter type has to be a module listed on that
     * subcomponent's annotation or Dagger rejects the graph.
     */
    TargetBangDanFragmentSubcomponent createTargetBangDanFragmentSubcomponent(RankModule module);
    UploadMusicActivitySubcomponent createUploadMusicActivitySubcomponent(BlankModule module);
    BangDanActivitySubcomponent createBangDanActivitySubcomponent(SimpleModule module);
    BangDanTagFramentSubcomponent createBangDanTagFramentSubcomponent(IdListModule module);
    ChatManagerActivitySubcomponent createChatManagerActivitySubcomponent(PlainModule module);
    ChatRoomManagerFragmentSubcomponent createChatRoomManagerFragmentSubcomponent(ChatManageModule module);
    CityActivitySubcomponent createCityActivitySubcomponent(CityModule module);
    IndexChatRoomFragmentSubcomponent createIndexChatRoomFragmentSubcomponent(ChatRoomModule module);
    LocalListFragmentSubcomponent createLocalListFragmentSubcomponent(RecordModule module);
    MemberManagerFragmentSubcomponent createMemberManagerFragmentSubcomponent(ChatMemberModule module);
    ModifyAccountActivity2Subcomponent createModifyAccountActivity2Subcomponent(UserInfoModule module);
    NewUserCenterActivitySubcomponent createNewUserCenterActivitySubcomponent(UserCenterModule module);
    OnLineListFragmentSubcomponent createOnLineListFragmentSubcomponent(MusicModule module);
    OnLineParentFragmentSubcomponent createOnLineParentFragmentSubcomponent(MinimalModule module);
    PCFragmentSubcomponent createPCFragmentSubcomponent(BareModule module);
    PlayListFragmentSubcomponent createPlayListFragmentSubcomponent(StatusModule module);
    PullBlackActivitySubcomponent createPullBlackActivitySubcomponent(BlackListModule module);
    SearchOnLineMusicActivitySubcomponent createSearchOnLineMusicActivitySubcomponent(RemarkModule module);
    SetActivitySubcomponent createSetActivitySubcomponent(NoticeModule module);
    ShareMusicActivitySubcomponent createShareMusicActivitySubcomponent(BgMusicModule module);
    StartupActivitySubcomponent createStartupActivitySubcomponent(ActionModule module);
    TagItemFragmentSubcomponent createTagItemFragmentSubcomponent(RoomListModule module);
}
