package com.ralvoria.sayhi.dagger.component;

import com.ralvoria.sayhi.dagger.module.ADActivityModule;
import com.ralvoria.sayhi.dagger.module.TargetBangDanFragmentModule;
import com.ralvoria.sayhi.dagger.module.UploadMusicActivityModule;
import com.ralvoria.sayhi.dagger.module.BangDanActivityModule;
import com.ralvoria.sayhi.dagger.module.BangDanTagFramentModule;
import com.ralvoria.sayhi.dagger.module.ChatManagerActivityModule;
import com.ralvoria.sayhi.dagger.module.ChatRoomManagerFragmentModule;
import com.ralvoria.sayhi.dagger.module.CityActivityModule;
import com.ralvoria.sayhi.dagger.module.IndexChatRoomFragmentModule;
import com.ralvoria.sayhi.dagger.module.LocalListFragmentModule;
import com.ralvoria.sayhi.dagger.module.MemberManagerFragmentModule;
import com.ralvoria.sayhi.dagger.module.ModifyAccountActivity2Module;
import com.ralvoria.sayhi.dagger.module.NewUserCenterActivityModule;
import com.ralvoria.sayhi.dagger.module.OnLineListFragmentModule;
import com.ralvoria.sayhi.dagger.module.OnLineParentFragmentModule;
import com.ralvoria.sayhi.dagger.module.PCFragmentModule;
import com.ralvoria.sayhi.dagger.module.PlayListFragmentModule;
import com.ralvoria.sayhi.dagger.module.PullBlackActivityModule;
import com.ralvoria.sayhi.dagger.module.SearchOnLineMusicActivityModule;
import com.ralvoria.sayhi.dagger.module.SetActivityModule;
import com.ralvoria.sayhi.dagger.module.ShareMusicActivityModule;
import com.ralvoria.sayhi.dagger.module.StartupActivityModule;
import com.ralvoria.sayhi.dagger.module.TagItemFragmentModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Root Singleton component. It lists no modules of its own and serves as the parent for every
 * screen's subcomponent. Each factory method takes that screen's module instance and returns an
 * ActivityScope subcomponent. Bindings in the module live only as long as the returned
 * subcomponent, while Singleton bindings are shared. A new screen needs its own subcomponent, its
 * module, and a factory method here. Without the method, Dagger cannot create that subcomponent
 * from this graph. Each module type should appear in only one factory method so each subcomponent
 * gets its own instance. The caller builds the module and keeps the returned subcomponent for as
 * long as the screen uses it.
 */
@Singleton
@Component
public interface AppComponent {
    ADActivitySubcomponent createADActivitySubcomponent(ADActivityModule module);
    TargetBangDanFragmentSubcomponent createTargetBangDanFragmentSubcomponent(TargetBangDanFragmentModule module);
    UploadMusicActivitySubcomponent createUploadMusicActivitySubcomponent(UploadMusicActivityModule module);
    BangDanActivitySubcomponent createBangDanActivitySubcomponent(BangDanActivityModule module);
    BangDanTagFramentSubcomponent createBangDanTagFramentSubcomponent(BangDanTagFramentModule module);
    ChatManagerActivitySubcomponent createChatManagerActivitySubcomponent(ChatManagerActivityModule module);
    ChatRoomManagerFragmentSubcomponent createChatRoomManagerFragmentSubcomponent(ChatRoomManagerFragmentModule module);
    CityActivitySubcomponent createCityActivitySubcomponent(CityActivityModule module);
    IndexChatRoomFragmentSubcomponent createIndexChatRoomFragmentSubcomponent(IndexChatRoomFragmentModule module);
    LocalListFragmentSubcomponent createLocalListFragmentSubcomponent(LocalListFragmentModule module);
    MemberManagerFragmentSubcomponent createMemberManagerFragmentSubcomponent(MemberManagerFragmentModule module);
    ModifyAccountActivity2Subcomponent createModifyAccountActivity2Subcomponent(ModifyAccountActivity2Module module);
    NewUserCenterActivitySubcomponent createNewUserCenterActivitySubcomponent(NewUserCenterActivityModule module);
    OnLineListFragmentSubcomponent createOnLineListFragmentSubcomponent(OnLineListFragmentModule module);
    OnLineParentFragmentSubcomponent createOnLineParentFragmentSubcomponent(OnLineParentFragmentModule module);
    PCFragmentSubcomponent createPCFragmentSubcomponent(PCFragmentModule module);
    PlayListFragmentSubcomponent createPlayListFragmentSubcomponent(PlayListFragmentModule module);
    PullBlackActivitySubcomponent createPullBlackActivitySubcomponent(PullBlackActivityModule module);
    SearchOnLineMusicActivitySubcomponent createSearchOnLineMusicActivitySubcomponent(SearchOnLineMusicActivityModule module);
    SetActivitySubcomponent createSetActivitySubcomponent(SetActivityModule module);
    ShareMusicActivitySubcomponent createShareMusicActivitySubcomponent(ShareMusicActivityModule module);
    StartupActivitySubcomponent createStartupActivitySubcomponent(StartupActivityModule module);
    TagItemFragmentSubcomponent createTagItemFragmentSubcomponent(TagItemFragmentModule module);
}
