/*
 * Builds the app's dependency graph from a single AppModule and hands out one inner component per
 * screen. The Builder takes the AppModule, and the constructor turns it into four cached
 * providers: the API service, the DAO session and two image loaders. Each createXSubcomponent
 * method takes a screen-specific module and returns an inner component. That component's
 * initialize chains a presenter members injector, a view provider from ViewModuleFactory, a
 * presenter factory and finally the screen's own members injector. Calling inject on that inner
 * component fills the activity or fragment, so the parent's providers must be set before any
 * subcomponent is built.
 */
package com.ralvoria.sayhi.dagger.component;

import com.ralvoria.sayhi.dagger.client.ActivityImageLoader;
import com.ralvoria.sayhi.dagger.client.FragmentImageLoader;
import com.ralvoria.sayhi.dagger.module.PageModule;
import com.ralvoria.sayhi.dagger.module.AppModule;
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
import com.ralvoria.sayhi.dagger.module.ProviderFactoryActivityImageLoader;
import com.ralvoria.sayhi.dagger.module.ProviderFactoryApi;
import com.ralvoria.sayhi.dagger.module.ProviderFactoryDao;
import com.ralvoria.sayhi.dagger.module.ProviderFactoryFragmentImageLoader;
import com.ralvoria.sayhi.dagger.module.BlackListModule;
import com.ralvoria.sayhi.dagger.module.RemarkModule;
import com.ralvoria.sayhi.dagger.module.NoticeModule;
import com.ralvoria.sayhi.dagger.module.BgMusicModule;
import com.ralvoria.sayhi.dagger.module.ActionModule;
import com.ralvoria.sayhi.dagger.module.RoomListModule;
import com.ralvoria.sayhi.dagger.module.RankModule;
import com.ralvoria.sayhi.dagger.module.BlankModule;
import com.ralvoria.sayhi.dagger.base.ViewModuleFactory;
import com.ralvoria.sayhi.dagger.mvp.contract.ActionContract;
import com.ralvoria.sayhi.dagger.mvp.contract.BareContract;
import com.ralvoria.sayhi.dagger.mvp.contract.BgMusicContract;
import com.ralvoria.sayhi.dagger.mvp.contract.BlackListContract;
import com.ralvoria.sayhi.dagger.mvp.contract.BlankContract;
import com.ralvoria.sayhi.dagger.mvp.contract.ChatManageContract;
import com.ralvoria.sayhi.dagger.mvp.contract.ChatMemberContract;
import com.ralvoria.sayhi.dagger.mvp.contract.ChatRoomContract;
import com.ralvoria.sayhi.dagger.mvp.contract.CityContract;
import com.ralvoria.sayhi.dagger.mvp.contract.ListContract;
import com.ralvoria.sayhi.dagger.mvp.contract.MinimalContract;
import com.ralvoria.sayhi.dagger.mvp.contract.MusicContract;
import com.ralvoria.sayhi.dagger.mvp.contract.NoticeContract;
import com.ralvoria.sayhi.dagger.mvp.contract.PageContract;
import com.ralvoria.sayhi.dagger.mvp.contract.PlainContract;
import com.ralvoria.sayhi.dagger.mvp.contract.RankContract;
import com.ralvoria.sayhi.dagger.mvp.contract.RecordContract;
import com.ralvoria.sayhi.dagger.mvp.contract.RemarkContract;
import com.ralvoria.sayhi.dagger.mvp.contract.RoomListContract;
import com.ralvoria.sayhi.dagger.mvp.contract.SimpleContract;
import com.ralvoria.sayhi.dagger.mvp.contract.StatusContract;
import com.ralvoria.sayhi.dagger.mvp.contract.UserCenterContract;
import com.ralvoria.sayhi.dagger.mvp.contract.UserInfoContract;
import com.ralvoria.sayhi.dagger.mvp.presenter.BangDanPresenter;
import com.ralvoria.sayhi.dagger.mvp.presenter.BangDanPresenterFactory;
import com.ralvoria.sayhi.dagger.mvp.presenter.BangDanPresenterMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.BlackListPresenter;
import com.ralvoria.sayhi.dagger.mvp.presenter.BlackListPresenterFactory;
import com.ralvoria.sayhi.dagger.mvp.presenter.BlackListPresenterMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.ChatHomePresenter;
import com.ralvoria.sayhi.dagger.mvp.presenter.ChatHomePresenterFactory;
import com.ralvoria.sayhi.dagger.mvp.presenter.ChatHomePresenterMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.ChatMemberPresenter;
import com.ralvoria.sayhi.dagger.mvp.presenter.ChatMemberPresenterFactory;
import com.ralvoria.sayhi.dagger.mvp.presenter.ChatMemberPresenterMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.ChatRoomListPresenter;
import com.ralvoria.sayhi.dagger.mvp.presenter.ChatRoomListPresenterFactory;
import com.ralvoria.sayhi.dagger.mvp.presenter.ChatRoomListPresenterMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.ChatRoomPresenter;
import com.ralvoria.sayhi.dagger.mvp.presenter.ChatRoomPresenterFactory2;
import com.ralvoria.sayhi.dagger.mvp.presenter.ChatRoomPresenterMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.CityLocationPresenter;
import com.ralvoria.sayhi.dagger.mvp.presenter.CityLocationPresenterFactory;
import com.ralvoria.sayhi.dagger.mvp.presenter.CityLocationPresenterMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.CommitPresenter;
import com.ralvoria.sayhi.dagger.mvp.presenter.CommitPresenter_Factory;
import com.ralvoria.sayhi.dagger.mvp.presenter.CommitPresenter_MembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.ContentPresenter;
import com.ralvoria.sayhi.dagger.mvp.presenter.ContentPresenterFactory;
import com.ralvoria.sayhi.dagger.mvp.presenter.CreateChatRoomPresenter;
import com.ralvoria.sayhi.dagger.mvp.presenter.CreateChatRoomPresenterFactory;
import com.ralvoria.sayhi.dagger.mvp.presenter.CreateChatRoomPresenterMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.DataPresenter;
import com.ralvoria.sayhi.dagger.mvp.presenter.DataPresenterFactory;
import com.ralvoria.sayhi.dagger.mvp.presenter.DataPresenterMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.InputPresenter;
import com.ralvoria.sayhi.dagger.mvp.presenter.InputPresenterFactory;
import com.ralvoria.sayhi.dagger.mvp.presenter.LocalMusicPresenter2;
import com.ralvoria.sayhi.dagger.mvp.presenter.LocalMusicPresenterFactory2;
import com.ralvoria.sayhi.dagger.mvp.presenter.UserPresenterMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.LocalMusicListPresenter;
import com.ralvoria.sayhi.dagger.mvp.presenter.LocalMusicListPresenterFactory;
import com.ralvoria.sayhi.dagger.mvp.presenter.LocalMusicListPresenterMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.LocalMusicPresenter;
import com.ralvoria.sayhi.dagger.mvp.presenter.LocalMusicPresenterFactory;
import com.ralvoria.sayhi.dagger.mvp.presenter.LocalMusicPresenterMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.MusicDownloadPresenter;
import com.ralvoria.sayhi.dagger.mvp.presenter.MusicDownloadPresenterFactory;
import com.ralvoria.sayhi.dagger.mvp.presenter.MusicDownloadPresenterMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.MusicPlayerPresenter;
import com.ralvoria.sayhi.dagger.mvp.presenter.MusicPlayerPresenterFactory;
import com.ralvoria.sayhi.dagger.mvp.presenter.MusicPlayerPresenterMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.MusicSelectPresenter;
import com.ralvoria.sayhi.dagger.mvp.presenter.MusicSelectPresenterFactory;
import com.ralvoria.sayhi.dagger.mvp.presenter.MusicSelectPresenterMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.SearchPresenter;
import com.ralvoria.sayhi.dagger.mvp.presenter.SearchPresenterFactory;
import com.ralvoria.sayhi.dagger.mvp.presenter.SearchPresenterMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.SplashAdPresenter;
import com.ralvoria.sayhi.dagger.mvp.presenter.ChatRoomPresenterFactory;
import com.ralvoria.sayhi.dagger.mvp.presenter.SettingsDaoMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.StartUpAdPresenter;
import com.ralvoria.sayhi.dagger.mvp.presenter.StartUpAdPresenterFactory;
import com.ralvoria.sayhi.dagger.mvp.presenter.StartUpAdPresenterMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.TypeListPresenter;
import com.ralvoria.sayhi.dagger.mvp.presenter.TypeListPresenterFactory;
import com.ralvoria.sayhi.dagger.mvp.presenter.TypeListPresenterMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.UserCenterPresenter;
import com.ralvoria.sayhi.dagger.mvp.presenter.UserCenterPresenter_Factory;
import com.ralvoria.sayhi.dagger.mvp.presenter.UserCenterPresenter_MembersInjector;
import com.ralvoria.sayhi.api2.SayhiApiService;
import com.ralvoria.sayhi.table.dao.DaoSession;
import com.ralvoria.sayhi.ui.view.activity.chat.PullBlackActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.PullBlackActivity_MembersInjector;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.SearchOnLineMusicActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.SearchOnLineMusicActivity_MembersInjector;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.ShareMusicActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.ShareMusicActivity_MembersInjector;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.UploadMusicActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.UploadMusicActivity_MembersInjector;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment.LocalListFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment.LocalListFragmentMembersInjector;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment.OnLineListFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment.OnLineListFragmentMembersInjector;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment.OnLineParentFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment.OnLineParentFragmentMembersInjector;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment.PCFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment.PCFragmentMembersInjector;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment.PlayListFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment.PlayListFragmentMembersInjector;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.BangDanActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.BangDanActivity_MembersInjector;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.ChatManagerActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.ChatManagerActivity_MembersInjector;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.SetActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.SetActivity_MembersInjector;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.BangDanTagFrament;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.BangDanTagFramentMembersInjector;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.ChatRoomManagerFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.ChatRoomManagerFragmentMembersInjector;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.MemberManagerFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.MemberManagerFragmentMembersInjector;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.TargetBangDanFrament;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.TargetBangDanFramentMembersInjector;
import com.ralvoria.sayhi.ui.view.activity.common.ADActivity;
import com.ralvoria.sayhi.ui.view.activity.common.ADActivityMembersInjector;
import com.ralvoria.sayhi.ui.view.activity.common.StartupActivity;
import com.ralvoria.sayhi.ui.view.activity.common.StartupActivityMembersInjector;
import com.ralvoria.sayhi.ui.view.activity.mine.CityActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.CityActivityMembersInjector;
import com.ralvoria.sayhi.ui.view.activity.mine.ModifyAccountActivity2;
import com.ralvoria.sayhi.ui.view.activity.mine.ModifyAccountActivity2MembersInjector;
import com.ralvoria.sayhi.ui.view.activity.mine.NewUserCenterActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.NewUserCenterActivityMembersInjector;
import com.ralvoria.sayhi.ui.view.fragment.IndexChatRoomFragment;
import com.ralvoria.sayhi.ui.view.fragment.IndexChatRoomFragment_MembersInjector;
import com.ralvoria.sayhi.ui.view.fragment.TagItemFragment;
import com.ralvoria.sayhi.ui.view.fragment.TagItemFragmentMembersInjector;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Implements AppComponent. An instance can only be obtained through
 * newBuilder().appModule(...).build(), because the constructor is private.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
	/**
	 * Cached SayhiApiService provider. It is passed to most presenter injectors, and it is the
	 * only shared service that CityLocationPresenter, BlackListPresenter, CommitPresenter,
	 * TypeListPresenter, ChatRoomPresenter, ChatRoomListPresenter and CreateChatRoomPresenter
	 * receive.
	 */
	private Provider<SayhiApiService> dataProvider;

	/**
	 * Cached DaoSession provider. Every presenter injector that takes contextProvider also takes
	 * this one, and so do the StartUpAdPresenter and ChatHomePresenter injectors.
	 */
	private Provider<DaoSession> daoProvider;

	/**
	 * Cached ActivityImageLoader provider, kept under the name contextProvider. It is passed to
	 * the music-related presenter injectors, the user-centre and search injectors, and
	 * SettingsDaoMembersInjector.
	 */
	private Provider<ActivityImageLoader> contextProvider;

	/**
	 * Cached FragmentImageLoader provider, kept under the name dialogProvider. The
	 * ChatMemberPresenter and BangDanPresenter injectors use it, and it also goes straight into
	 * ChatRoomManagerFragment's injector.
	 */
	private Provider<FragmentImageLoader> dialogProvider;

	/**
	 * Reached only from Builder.build, which has already refused a builder whose appModule is
	 * null.
	 */
	private DaggerAppComponent(Builder builder) {
		// Runs only when assertions are enabled. Otherwise a null builder fails with a
		// NullPointerException when initialize first reads builder.appModule.
		assert builder != null;
		// Runs inside the constructor, so the four provider fields are set before the instance is
		// returned. Subcomponents read these fields in their own initialize and would pass null
		// into their factories if they ran before this.
		initialize(builder);
	}

	/**
	 * The returned Builder starts empty, so appModule must be called on it before build, or build
	 * throws.
	 */
	public static Builder newBuilder() {
		return new Builder();
	}

	/**
	 * Wraps each AppModule factory in DoubleCheck.provider. That wrapper calls the underlying
	 * factory at most once, caches the result with double-checked locking, and returns the same
	 * object on later get calls. All subcomponents of one component therefore share one instance
	 * of each service.
	 */
	private void initialize(final Builder builder) {
		// Example: if two screens' presenters both call dataProvider.get(), the first call runs
		// the ProviderFactoryApi factory and the second receives the same cached SayhiApiService.
		this.dataProvider = DoubleCheck.provider(ProviderFactoryApi.create(builder.appModule));

		this.daoProvider = DoubleCheck.provider(ProviderFactoryDao.create(builder.appModule));

		// Stored as contextProvider and passed under that name into the image-loader slot of the
		// music, search, user-centre and AD presenter injectors.
		this.contextProvider = DoubleCheck.provider(ProviderFactoryActivityImageLoader.create(builder.appModule));

		// Stored as dialogProvider. It is the one shared provider that a view injector, not only a
		// presenter injector, receives directly.
		this.dialogProvider = DoubleCheck.provider(ProviderFactoryFragmentImageLoader.create(builder.appModule));
	}

	/**
	 * Each create call builds a fresh subcomponent and nothing caches it. Two calls give two
	 * separate presenter chains that still share the parent's four cached services.
	 */
	@Override
	public StartupActivitySubcomponent createStartupActivitySubcomponent(
			ActionModule dataImportPresenterModule) {
		// The inner constructor checks the module with Preconditions.checkNotNull, so a null
		// module throws a NullPointerException before any wiring happens.
		return new StartupActivityComponent(dataImportPresenterModule);
	}

	@Override
	public ADActivitySubcomponent createADActivitySubcomponent(PageModule dataImportPresenterModule) {
		return new ADActivityComponent(dataImportPresenterModule);
	}

	@Override
	public ChatManagerActivitySubcomponent createChatManagerActivitySubcomponent(PlainModule dataImportPresenterModule){
		return new ChatManagerActivityComponent(dataImportPresenterModule);
	}

	@Override
	public MemberManagerFragmentSubcomponent createMemberManagerFragmentSubcomponent(ChatMemberModule dataImportPresenterModule){
		return new MemberManagerFragmentComponent(dataImportPresenterModule);
	}

	@Override
	public ChatRoomManagerFragmentSubcomponent createChatRoomManagerFragmentSubcomponent(ChatManageModule dataImportPresenterModule){
		return new ChatRoomManagerFragmentComponent(dataImportPresenterModule);
	}

	@Override
	public SetActivitySubcomponent createSetActivitySubcomponent(NoticeModule dataImportPresenterModule){
		return new SetActivityComponent(dataImportPresenterModule);
	}

	@Override
	public BangDanActivitySubcomponent createBangDanActivitySubcomponent(SimpleModule dataImportPresenterModule){
		return new BangDanActivityComponent(dataImportPresenterModule);
	}

	@Override
	public BangDanTagFramentSubcomponent createBangDanTagFramentSubcomponent(IdListModule dataImportPresenterModule){
		// The returned class is BangDanTagFragmentComponent, which implements the
		// BangDanTagFramentSubcomponent interface named in the return type.
		return new BangDanTagFragmentComponent(dataImportPresenterModule);
	}

	@Override
	public TargetBangDanFragmentSubcomponent createTargetBangDanFragmentSubcomponent(RankModule dataImportPresenterModule){
		return new TargetBangDanFragmentComponent(dataImportPresenterModule);
	}

	@Override
	public IndexChatRoomFragmentSubcomponent createIndexChatRoomFragmentSubcomponent(ChatRoomModule dataImportPresenterModule){
		return new IndexChatRoomFragmentComponent(dataImportPresenterModule);
	}

	@Override
	public TagItemFragmentSubcomponent createTagItemFragmentSubcomponent(RoomListModule dataImportPresenterModule){
		return new TagItemFragmentComponent(dataImportPresenterModule);
	}

	@Override
	public ShareMusicActivitySubcomponent createShareMusicActivitySubcomponent(BgMusicModule dataImportPresenterModule){
		return new ShareMusicActivityComponent(dataImportPresenterModule);
	}

	@Override
	public PlayListFragmentSubcomponent createPlayListFragmentSubcomponent(StatusModule dataImportPresenterModule){
		return new PlayListFragmentComponent(dataImportPresenterModule);
	}

	@Override
	public OnLineListFragmentSubcomponent createOnLineListFragmentSubcomponent(MusicModule dataImportPresenterModule){
		return new OnLineListFragmentComponent(dataImportPresenterModule);
	}

	@Override
	public UploadMusicActivitySubcomponent createUploadMusicActivitySubcomponent(BlankModule dataImportPresenterModule){
		return new UploadMusicActivityComponent(dataImportPresenterModule);
	}

	@Override
	public LocalListFragmentSubcomponent createLocalListFragmentSubcomponent(RecordModule dataImportPresenterModule){
		return new LocalListFragmentComponent(dataImportPresenterModule);
	}

	@Override
	public PCFragmentSubcomponent createPCFragmentSubcomponent(BareModule dataImportPresenterModule){
		return new PCFragmentComponent(dataImportPresenterModule);
	}

	@Override
	public OnLineParentFragmentSubcomponent createOnLineParentFragmentSubcomponent(MinimalModule dataImportPresenterModule){
		return new OnLineParentFragmentComponent(dataImportPresenterModule);
	}

	@Override
	public SearchOnLineMusicActivitySubcomponent createSearchOnLineMusicActivitySubcomponent(RemarkModule dataImportPresenterModule){
		return new SearchOnLineMusicActivityComponent(dataImportPresenterModule);
	}

	@Override
	public NewUserCenterActivitySubcomponent createNewUserCenterActivitySubcomponent(UserCenterModule dataImportPresenterModule){
		return new NewUserCenterActivityComponent(dataImportPresenterModule);
	}

	@Override
	public CityActivitySubcomponent createCityActivitySubcomponent(CityModule dataImportPresenterModule){
		return new CityActivityComponent(dataImportPresenterModule);
	}

	@Override
	public PullBlackActivitySubcomponent createPullBlackActivitySubcomponent(BlackListModule dataImportPresenterModule){
		return new PullBlackActivityComponent(dataImportPresenterModule);
	}

	@Override
	public ModifyAccountActivity2Subcomponent createModifyAccountActivity2Subcomponent(UserInfoModule dataImportPresenterModule){
		// The returned class is ModifyAccountActivityComponent, which implements
		// ModifyAccountActivity2Subcomponent.
		return new ModifyAccountActivityComponent(dataImportPresenterModule);
	}

	/**
	 * Wires StartupActivity to a StartUpAdPresenter. The presenter gets the API service and DAO
	 * session, and its view comes from the ActionModule.
	 */
	private final class StartupActivityComponent implements StartupActivitySubcomponent {
		/**
		 * Read only inside initialize, to build the view provider. Nothing else in this class uses
		 * it afterwards.
		 */
		private final ActionModule dataImportPresenterModule;
		private MembersInjector<StartupActivity> startupActivityMembersInjector;
		private Provider<StartUpAdPresenter> startUpAdPresenterProvider;
		private MembersInjector<StartUpAdPresenter> startUpAdPresenterMembersInjector;

		private Provider<ActionContract.ActionView> provideStartupViewProvider;

		private StartupActivityComponent(ActionModule dataImportPresenterModule) {
			this.dataImportPresenterModule = Preconditions.checkNotNull(dataImportPresenterModule);
			initialize();
		}

		/**
		 * Order matters here. Each create call receives the current field values, so the presenter
		 * injector and the view provider must be assigned before StartUpAdPresenterFactory.create,
		 * and the presenter provider before the activity injector. Swapping steps would pass null
		 * into a create call.
		 */
		private void initialize() {
			this.startUpAdPresenterMembersInjector =
					StartUpAdPresenterMembersInjector.create(dataProvider, daoProvider);

			// ViewModuleFactory.create is given each screen's own module type. Here its result is
			// typed as a provider of ActionContract.ActionView.
			this.provideStartupViewProvider =
					ViewModuleFactory.create(dataImportPresenterModule);
			
			this.startUpAdPresenterProvider =
					StartUpAdPresenterFactory.create(startUpAdPresenterMembersInjector, provideStartupViewProvider);
			// The activity's injector depends only on the presenter provider. The activity reaches
			// the API service and DAO session only through the presenter.
			this.startupActivityMembersInjector = StartupActivityMembersInjector.create(startUpAdPresenterProvider);

		}

		/**
		 * No presenter provider in these inner components is wrapped in DoubleCheck, so nothing at
		 * this level caches the presenter between inject calls.
		 */
		@Override
		public void inject(StartupActivity activity) {
			startupActivityMembersInjector.injectMembers(activity);
		}
	}

	/**
	 * Wires ADActivity to a SplashAdPresenter. Its injector comes from SettingsDaoMembersInjector
	 * and its factory from ChatRoomPresenterFactory; both are assigned to fields typed for
	 * SplashAdPresenter.
	 */
	private final class ADActivityComponent implements ADActivitySubcomponent {
		private final PageModule dataImportPresenterModule;
		private MembersInjector<ADActivity> adActivityMembersInjector;
		private Provider<SplashAdPresenter> splashAdPresenterProvider;
		private MembersInjector<SplashAdPresenter> splashAdPresenterMembersInjector;

		private Provider<PageContract.PageView> providePageViewProvider;

		private ADActivityComponent(PageModule dataImportPresenterModule) {
			this.dataImportPresenterModule = Preconditions.checkNotNull(dataImportPresenterModule);
			initialize();
		}

		private void initialize() {
			// The splash presenter receives the image loader and DAO session, but not the API
			// service.
			this.splashAdPresenterMembersInjector = SettingsDaoMembersInjector
					.create(contextProvider, daoProvider);

			this.providePageViewProvider =
					ViewModuleFactory.create(dataImportPresenterModule);

			// This is ChatRoomPresenterFactory, distinct from ChatRoomPresenterFactory2, which
			// IndexChatRoomFragmentComponent uses to build ChatRoomPresenter.
			this.splashAdPresenterProvider = ChatRoomPresenterFactory.create(splashAdPresenterMembersInjector,providePageViewProvider);

			this.adActivityMembersInjector = ADActivityMembersInjector.create(splashAdPresenterProvider);

		}

		@Override
		public void inject(ADActivity activity) {
			adActivityMembersInjector.injectMembers(activity);
		}
	}

	/**
	 * Wires ChatManagerActivity to a ChatHomePresenter that gets the API service and DAO session,
	 * with its view drawn from the PlainModule.
	 */
	private final class ChatManagerActivityComponent implements ChatManagerActivitySubcomponent {
		private final PlainModule dataImportPresenterModule;

		private MembersInjector<ChatManagerActivity> chatManagerActivityMembersInjector;
		private Provider<ChatHomePresenter> chatHomePresenterProvider;
		private MembersInjector<ChatHomePresenter> chatHomePresenterMembersInjector;

		private Provider<PlainContract.PlainView> registerViewProvider;

		private ChatManagerActivityComponent(PlainModule dataImportPresenterModule){
			this.dataImportPresenterModule = Preconditions.checkNotNull(dataImportPresenterModule);
			initialize();
		}

		/**
		 * Same three-step chain as the other screens: presenter injector, view provider, presenter
		 * provider, then the activity injector that consumes that provider.
		 */
		private void initialize() {
			this.chatHomePresenterMembersInjector =
					ChatHomePresenterMembersInjector.create(dataProvider, daoProvider);

			this.registerViewProvider =
					ViewModuleFactory.create(dataImportPresenterModule);

			this.chatHomePresenterProvider =
					ChatHomePresenterFactory.create(chatHomePresenterMembersInjector, registerViewProvider);

			this.chatManagerActivityMembersInjector = ChatManagerActivity_MembersInjector.create(chatHomePresenterProvider);

		}

		@Override
		public void inject(ChatManagerActivity activity) {
			chatManagerActivityMembersInjector.injectMembers(activity);
		}
	}

	/**
	 * Wires MemberManagerFragment to a ChatMemberPresenter. Its injector takes the API service and
	 * the FragmentImageLoader, and its view comes from ChatMemberModule.
	 */
	private final class MemberManagerFragmentComponent implements MemberManagerFragmentSubcomponent {
		private final ChatMemberModule dataImportPresenterModule;

		private MembersInjector<MemberManagerFragment> memberManagerFragmentMembersInjector;
		private Provider<ChatMemberPresenter> chatMemberPresenterProvider;
		private MembersInjector<ChatMemberPresenter> chatMemberPresenterMembersInjector;

		private Provider<ChatMemberContract.ChatMemberView> chatMemberViewProvider;

		private MemberManagerFragmentComponent(ChatMemberModule dataImportPresenterModule){
			this.dataImportPresenterModule = Preconditions.checkNotNull(dataImportPresenterModule);
			initialize();
		}

		private void initialize() {
			this.chatMemberPresenterMembersInjector =
					ChatMemberPresenterMembersInjector.create(dataProvider, dialogProvider);

			this.chatMemberViewProvider =
					ViewModuleFactory.create(dataImportPresenterModule);

			this.chatMemberPresenterProvider =
					ChatMemberPresenterFactory.create(chatMemberPresenterMembersInjector, chatMemberViewProvider);

			this.memberManagerFragmentMembersInjector = MemberManagerFragmentMembersInjector.create(chatMemberPresenterProvider);

		}

		/**
		 * Nothing ties a subcomponent to one fragment instance, so the same subcomponent can
		 * inject several fragments. Each call goes back to the presenter provider.
		 */
		@Override
		public void inject(MemberManagerFragment fragment) {
			memberManagerFragmentMembersInjector.injectMembers(fragment);
		}
	}

	/**
	 * Wires ChatRoomManagerFragment to a CreateChatRoomPresenter, which gets only the API service.
	 * This is the one screen here whose view injector also takes a shared service directly, the
	 * FragmentImageLoader.
	 */
	private final class ChatRoomManagerFragmentComponent implements ChatRoomManagerFragmentSubcomponent {

		private final ChatManageModule dataImportPresenterModule;

		private MembersInjector<ChatRoomManagerFragment> roomManagerFragmentMembersInjector;
		private Provider<CreateChatRoomPresenter> createChatRoomPresenterProvider;
		private MembersInjector<CreateChatRoomPresenter> createChatRoomPresenterMembersInjector;

		private Provider<ChatManageContract.ChatManageView> chatManageViewProvider;

		private ChatRoomManagerFragmentComponent(ChatManageModule dataImportPresenterModule){
			this.dataImportPresenterModule = Preconditions.checkNotNull(dataImportPresenterModule);
			initialize();
		}

		private void initialize() {
			this.createChatRoomPresenterMembersInjector =
					CreateChatRoomPresenterMembersInjector.create(dataProvider);

			this.chatManageViewProvider =
					ViewModuleFactory.create(dataImportPresenterModule);

			this.createChatRoomPresenterProvider =
					CreateChatRoomPresenterFactory.create(createChatRoomPresenterMembersInjector, chatManageViewProvider);

			// The fragment injector takes two providers: the presenter provider first, then
			// dialogProvider. Their type arguments differ, so swapping them would not compile.
			this.roomManagerFragmentMembersInjector = ChatRoomManagerFragmentMembersInjector.create(
					createChatRoomPresenterProvider,dialogProvider);

		}

		@Override
		public void inject(ChatRoomManagerFragment fragment) {
			roomManagerFragmentMembersInjector.injectMembers(fragment);
		}
	}

	/**
	 * Wires SetActivity to an InputPresenter that gets only its NoticeView. No shared service from
	 * the parent reaches this screen.
	 */
	private final class SetActivityComponent implements SetActivitySubcomponent {
		private final NoticeModule dataImportPresenterModule;

		private MembersInjector<SetActivity> setActivityMembersInjector;

		private Provider<InputPresenter> inputPresenterProvider;

		private Provider<NoticeContract.NoticeView> noticeViewProvider;

		private SetActivityComponent(NoticeModule dataImportPresenterModule){
			this.dataImportPresenterModule = Preconditions.checkNotNull(dataImportPresenterModule);
			initialize();
		}

		/**
		 * No presenter injector field exists in this component, so the view provider is the first
		 * thing built and is fed straight into InputPresenterFactory.
		 */
		private void initialize() {
			this.noticeViewProvider =
					ViewModuleFactory.create(dataImportPresenterModule);

			// the presenter has no members of its own to inject
			this.inputPresenterProvider = InputPresenterFactory.create(MembersInjectors.<InputPresenter>noOp(), noticeViewProvider);


			this.setActivityMembersInjector = SetActivity_MembersInjector
					.create(inputPresenterProvider);

		}

		@Override
		public void inject(SetActivity activity) {
			setActivityMembersInjector.injectMembers(activity);
		}
	}

	/**
	 * Wires BangDanActivity to a ContentPresenter that, like SetActivity's presenter, gets no
	 * shared service. It receives only the view from SimpleModule.
	 */
	private final class BangDanActivityComponent implements BangDanActivitySubcomponent {

		private final SimpleModule dataImportPresenterModule;

		private MembersInjector<BangDanActivity> bangDanActivityMembersInjector;

		private Provider<ContentPresenter> contentPresenterProvider;

		private Provider<SimpleContract.SimpleView> simpleViewProvider;

		private BangDanActivityComponent(SimpleModule dataImportPresenterModule){
			this.dataImportPresenterModule = Preconditions.checkNotNull(dataImportPresenterModule);
			initialize();
		}

		private void initialize() {
			this.simpleViewProvider =
					ViewModuleFactory.create(dataImportPresenterModule);

			// the presenter has no members of its own to inject
			this.contentPresenterProvider = ContentPresenterFactory.create(MembersInjectors.<ContentPresenter>noOp(), simpleViewProvider);

			this.bangDanActivityMembersInjector = BangDanActivity_MembersInjector.create(contentPresenterProvider);

		}

		@Override
		public void inject(BangDanActivity activity) {
			bangDanActivityMembersInjector.injectMembers(activity);
		}
	}

	/**
	 * Wires BangDanTagFrament to a TypeListPresenter. The presenter gets only the API service, and
	 * its view comes from IdListModule.
	 */
	private final class BangDanTagFragmentComponent implements BangDanTagFramentSubcomponent {

		private final IdListModule dataImportPresenterModule;

		private MembersInjector<BangDanTagFrament> bangDanTagFramentMembersInjector;
		private Provider<TypeListPresenter> typeListPresenterProvider;
		private MembersInjector<TypeListPresenter> typeListPresenterMembersInjector;

		/**
		 * Despite lacking a Provider suffix, this field holds a provider. Its get call yields the
		 * ListContract.IdListView.
		 */
		private Provider<ListContract.IdListView> idListView;

		private BangDanTagFragmentComponent(IdListModule dataImportPresenterModule){
			this.dataImportPresenterModule = Preconditions.checkNotNull(dataImportPresenterModule);
			initialize();
		}

		private void initialize() {
			this.typeListPresenterMembersInjector =
					TypeListPresenterMembersInjector.create(dataProvider);

			this.idListView =
					ViewModuleFactory.create(dataImportPresenterModule);

			this.typeListPresenterProvider = TypeListPresenterFactory.create(
					typeListPresenterMembersInjector, idListView);
			
			this.bangDanTagFramentMembersInjector = BangDanTagFramentMembersInjector.create(typeListPresenterProvider);

		}

		@Override
		public void inject(BangDanTagFrament fragment) {
			bangDanTagFramentMembersInjector.injectMembers(fragment);
		}
	}

	/**
	 * Wires TargetBangDanFrament to a BangDanPresenter. The presenter gets the API service and the
	 * FragmentImageLoader, and its view comes from RankModule.
	 */
	private final class TargetBangDanFragmentComponent implements TargetBangDanFragmentSubcomponent {

		private final RankModule dataImportPresenterModule;

		private MembersInjector<TargetBangDanFrament> targetBangDanFramentMembersInjector;
		private Provider<BangDanPresenter> bangDanPresenterProvider;
		private MembersInjector<BangDanPresenter> bangDanPresenterMembersInjector;

		private Provider<RankContract.RankView> rankViewProvider;

		private TargetBangDanFragmentComponent(RankModule dataImportPresenterModule){
			this.dataImportPresenterModule = Preconditions.checkNotNull(dataImportPresenterModule);
			initialize();
		}

		private void initialize() {
			this.bangDanPresenterMembersInjector =
					BangDanPresenterMembersInjector.create(dataProvider, dialogProvider);

			this.rankViewProvider =
					ViewModuleFactory.create(dataImportPresenterModule);

			this.bangDanPresenterProvider = BangDanPresenterFactory.create(
					bangDanPresenterMembersInjector, rankViewProvider);
			
			this.targetBangDanFramentMembersInjector = TargetBangDanFramentMembersInjector.create(bangDanPresenterProvider);

		}

		@Override
		public void inject(TargetBangDanFrament fragment) {
			targetBangDanFramentMembersInjector.injectMembers(fragment);
		}
	}

	/**
	 * Wires IndexChatRoomFragment to a ChatRoomPresenter built by ChatRoomPresenterFactory2. The
	 * presenter gets only the API service, and its view comes from ChatRoomModule.
	 */
	private final class IndexChatRoomFragmentComponent implements IndexChatRoomFragmentSubcomponent {
		private final ChatRoomModule dataImportPresenterModule;

		private MembersInjector<IndexChatRoomFragment> indexChatRoomFragmentMembersInjector;
		private Provider<ChatRoomPresenter> chatRoomPresenterProvider;
		private MembersInjector<ChatRoomPresenter> chatRoomPresenterMembersInjector;

		private Provider<ChatRoomContract.ChatRoomView> chatRoomViewProvider;

		private IndexChatRoomFragmentComponent(ChatRoomModule dataImportPresenterModule){
			this.dataImportPresenterModule = Preconditions.checkNotNull(dataImportPresenterModule);
			initialize();
		}

		private void initialize() {
			this.chatRoomPresenterMembersInjector =
					ChatRoomPresenterMembersInjector.create(dataProvider);

			this.chatRoomViewProvider =
					ViewModuleFactory.create(dataImportPresenterModule);

			this.chatRoomPresenterProvider = ChatRoomPresenterFactory2.create(
					chatRoomPresenterMembersInjector, chatRoomViewProvider);

			this.indexChatRoomFragmentMembersInjector = IndexChatRoomFragment_MembersInjector.create(chatRoomPresenterProvider);

		}

		@Override
		public void inject(IndexChatRoomFragment fragment) {
			indexChatRoomFragmentMembersInjector.injectMembers(fragment);
		}
	}

	/**
	 * Wires TagItemFragment to a ChatRoomListPresenter that gets only the API service, with its
	 * view from RoomListModule.
	 */
	private final class TagItemFragmentComponent implements TagItemFragmentSubcomponent {

		private final RoomListModule dataImportPresenterModule;

		private MembersInjector<TagItemFragment> tagItemFragmentMembersInjector;
		private Provider<ChatRoomListPresenter> chatRoomListPresenterProvider;
		private MembersInjector<ChatRoomListPresenter> chatRoomListPresenterMembersInjector;

		private Provider<RoomListContract.RoomListView> roomListViewProvider;

		private TagItemFragmentComponent(RoomListModule dataImportPresenterModule){
			this.dataImportPresenterModule = Preconditions.checkNotNull(dataImportPresenterModule);
			initialize();
		}

		private void initialize() {
			this.chatRoomListPresenterMembersInjector =
					ChatRoomListPresenterMembersInjector.create(dataProvider);

			this.roomListViewProvider =
					ViewModuleFactory.create(dataImportPresenterModule);

			this.chatRoomListPresenterProvider = ChatRoomListPresenterFactory.create(
					chatRoomListPresenterMembersInjector, roomListViewProvider);

			this.tagItemFragmentMembersInjector = TagItemFragmentMembersInjector.create(chatRoomListPresenterProvider);

		}

		@Override
		public void inject(TagItemFragment fragment) {
			tagItemFragmentMembersInjector.injectMembers(fragment);
		}
	}

	/**
	 * Wires ShareMusicActivity to a MusicPlayerPresenter. The presenter gets the
	 * ActivityImageLoader and DAO session, and its view comes from BgMusicModule.
	 */
	private final class ShareMusicActivityComponent implements ShareMusicActivitySubcomponent{

		private final BgMusicModule dataImportPresenterModule;

		private MembersInjector<ShareMusicActivity> shareMusicActivityMembersInjector;
		private Provider<MusicPlayerPresenter> musicPlayerPresenterProvider;
		private MembersInjector<MusicPlayerPresenter> musicPlayerPresenterMembersInjector;

		private Provider<BgMusicContract.BgMusicView> bgMusicViewProvider;

		private ShareMusicActivityComponent(BgMusicModule dataImportPresenterModule){
			this.dataImportPresenterModule = Preconditions.checkNotNull(dataImportPresenterModule);
			initialize();
		}

		private void initialize() {
			this.musicPlayerPresenterMembersInjector =
					MusicPlayerPresenterMembersInjector.create(contextProvider,daoProvider);

			this.bgMusicViewProvider = ViewModuleFactory.create(dataImportPresenterModule);

			this.musicPlayerPresenterProvider = MusicPlayerPresenterFactory.create(musicPlayerPresenterMembersInjector,bgMusicViewProvider);

			this.shareMusicActivityMembersInjector = ShareMusicActivity_MembersInjector.create(musicPlayerPresenterProvider);

		}

		@Override
		public void inject(ShareMusicActivity activity) {
			shareMusicActivityMembersInjector.injectMembers(activity);
		}
	}

	/**
	 * Wires PlayListFragment to a LocalMusicListPresenter that gets the ActivityImageLoader and
	 * DAO session, with its view from StatusModule.
	 */
	private final class PlayListFragmentComponent implements PlayListFragmentSubcomponent {

		private final StatusModule dataImportPresenterModule;

		private MembersInjector<PlayListFragment> playListFragmentMembersInjector;
		private Provider<LocalMusicListPresenter> localMusicListPresenterProvider;
		private MembersInjector<LocalMusicListPresenter> localMusicListPresenterMembersInjector;

		private Provider<StatusContract.StatusView> statusViewProvider;

		private PlayListFragmentComponent(StatusModule dataImportPresenterModule){
			this.dataImportPresenterModule = Preconditions.checkNotNull(dataImportPresenterModule);
			initialize();
		}

		private void initialize() {
			this.localMusicListPresenterMembersInjector = LocalMusicListPresenterMembersInjector.create(contextProvider, daoProvider);

			this.statusViewProvider = ViewModuleFactory.create(dataImportPresenterModule);

			this.localMusicListPresenterProvider = LocalMusicListPresenterFactory
					.create(localMusicListPresenterMembersInjector, statusViewProvider);

			this.playListFragmentMembersInjector = PlayListFragmentMembersInjector.create(localMusicListPresenterProvider);

		}

		@Override
		public void inject(PlayListFragment fragment) {
			playListFragmentMembersInjector.injectMembers(fragment);
		}
	}

	/**
	 * Wires OnLineListFragment to a MusicDownloadPresenter. It is one of four presenters here that
	 * receive all three of image loader, DAO session and API service.
	 */
	private final class OnLineListFragmentComponent implements OnLineListFragmentSubcomponent {

		private final MusicModule dataImportPresenterModule;

		private MembersInjector<OnLineListFragment> onLineListFragmentMembersInjector;
		private Provider<MusicDownloadPresenter> musicDownloadPresenterProvider;
		private MembersInjector<MusicDownloadPresenter> musicDownloadPresenterMembersInjector;

		private Provider<MusicContract.MusicView> musicViewProvider;

		private OnLineListFragmentComponent(MusicModule dataImportPresenterModule){
			this.dataImportPresenterModule = Preconditions.checkNotNull(dataImportPresenterModule);
			initialize();
		}

		private void initialize() {
			// Arguments go in the order image loader, DAO, API. The LocalMusicPresenter2,
			// SearchPresenter and UserCenterPresenter injectors take the same order.
			this.musicDownloadPresenterMembersInjector =
					MusicDownloadPresenterMembersInjector
							.create(contextProvider,daoProvider, dataProvider);

			this.musicViewProvider = ViewModuleFactory.create(dataImportPresenterModule);

			this.musicDownloadPresenterProvider = MusicDownloadPresenterFactory
					.create(musicDownloadPresenterMembersInjector, musicViewProvider);

			this.onLineListFragmentMembersInjector = OnLineListFragmentMembersInjector.create(musicDownloadPresenterProvider);

		}

		@Override
		public void inject(OnLineListFragment fragment) {
			onLineListFragmentMembersInjector.injectMembers(fragment);
		}
	}

	/**
	 * Wires UploadMusicActivity to a DataPresenter that gets the ActivityImageLoader and DAO
	 * session, with its view from BlankModule.
	 */
	private final class UploadMusicActivityComponent implements UploadMusicActivitySubcomponent {

		private final BlankModule dataImportPresenterModule;

		private MembersInjector<UploadMusicActivity> uploadMusicActivityMembersInjector;
		private Provider<DataPresenter> dataPresenterProvider;
		private MembersInjector<DataPresenter> dataPresenterMembersInjector;

		private Provider<BlankContract.BlankView> blankViewProvider;

		private UploadMusicActivityComponent(BlankModule dataImportPresenterModule){
			this.dataImportPresenterModule = Preconditions.checkNotNull(dataImportPresenterModule);
			initialize();
		}

		private void initialize() {
			this.dataPresenterMembersInjector =
					DataPresenterMembersInjector
							.create(contextProvider, daoProvider);

			this.blankViewProvider = ViewModuleFactory.create(dataImportPresenterModule);

			this.dataPresenterProvider = DataPresenterFactory
					.create(dataPresenterMembersInjector, blankViewProvider);

			this.uploadMusicActivityMembersInjector = UploadMusicActivity_MembersInjector.create(dataPresenterProvider);

		}

		@Override
		public void inject(UploadMusicActivity activity) {
			uploadMusicActivityMembersInjector.injectMembers(activity);
		}
	}

	/**
	 * Wires LocalListFragment to a LocalMusicPresenter2, held in fields named localMusicPresenter*.
	 * This is a different class from LocalMusicPresenter in OnLineParentFragmentComponent.
	 */
	private final class LocalListFragmentComponent implements LocalListFragmentSubcomponent {

		private final RecordModule dataImportPresenterModule;

		private MembersInjector<LocalListFragment> localListFragmentMembersInjector;
		private Provider<LocalMusicPresenter2> localMusicPresenterProvider;
		private MembersInjector<LocalMusicPresenter2> localMusicPresenterMembersInjector;

		private Provider<RecordContract.RecordView> recordViewProvider;

		private LocalListFragmentComponent(RecordModule dataImportPresenterModule){
			this.dataImportPresenterModule = Preconditions.checkNotNull(dataImportPresenterModule);
			initialize();
		}

		/**
		 * The LocalMusicPresenter2 injector is obtained from UserPresenterMembersInjector and
		 * takes image loader, DAO and API. OnLineParentFragmentComponent's LocalMusicPresenter
		 * injector takes only the first two.
		 */
		private void initialize() {
			this.localMusicPresenterMembersInjector =
					UserPresenterMembersInjector
							.create(contextProvider, daoProvider, dataProvider);

			this.recordViewProvider = ViewModuleFactory.create(dataImportPresenterModule);

			// LocalMusicPresenterFactory2 pairs with LocalMusicPresenter2.
			// LocalMusicPresenterFactory, used further down, builds the other presenter class.
			this.localMusicPresenterProvider = LocalMusicPresenterFactory2
					.create(localMusicPresenterMembersInjector, recordViewProvider);

			this.localListFragmentMembersInjector = LocalListFragmentMembersInjector.create(localMusicPresenterProvider);

		}

		@Override
		public void inject(LocalListFragment fragment) {
			localListFragmentMembersInjector.injectMembers(fragment);
		}
	}

	/**
	 * Wires PCFragment to a MusicSelectPresenter that gets the ActivityImageLoader and DAO
	 * session, with its view from BareModule.
	 */
	private final class PCFragmentComponent implements PCFragmentSubcomponent {

		private final BareModule dataImportPresenterModule;

		private MembersInjector<PCFragment> pcFragmentMembersInjector;
		private Provider<MusicSelectPresenter> musicSelectPresenterProvider;
		private MembersInjector<MusicSelectPresenter> musicSelectPresenterMembersInjector;

		private Provider<BareContract.BareView> bareViewProvider;

		private PCFragmentComponent(BareModule dataImportPresenterModule){
			this.dataImportPresenterModule = Preconditions.checkNotNull(dataImportPresenterModule);
			initialize();
		}

		private void initialize() {
			this.musicSelectPresenterMembersInjector =
					MusicSelectPresenterMembersInjector
							.create(contextProvider, daoProvider);

			this.bareViewProvider = ViewModuleFactory.create(dataImportPresenterModule);

			this.musicSelectPresenterProvider = MusicSelectPresenterFactory
					.create(musicSelectPresenterMembersInjector, bareViewProvider);

			this.pcFragmentMembersInjector = PCFragmentMembersInjector.create(musicSelectPresenterProvider);

		}

		@Override
		public void inject(PCFragment fragment) {
			pcFragmentMembersInjector.injectMembers(fragment);
		}
	}

	/**
	 * Wires OnLineParentFragment to a LocalMusicPresenter that gets the ActivityImageLoader and
	 * DAO session, with its view from MinimalModule.
	 */
	private final class OnLineParentFragmentComponent implements OnLineParentFragmentSubcomponent {

		private final MinimalModule dataImportPresenterModule;

		private MembersInjector<OnLineParentFragment> onLineParentFragmentMembersInjector;
		private Provider<LocalMusicPresenter> localMusicPresenterProvider;
		private MembersInjector<LocalMusicPresenter> localMusicPresenterMembersInjector;

		private Provider<MinimalContract.MinimalView> minimalViewProvider;

		private OnLineParentFragmentComponent(MinimalModule dataImportPresenterModule){
			this.dataImportPresenterModule = Preconditions.checkNotNull(dataImportPresenterModule);
			initialize();
		}

		private void initialize() {
			this.localMusicPresenterMembersInjector =
					LocalMusicPresenterMembersInjector
							.create(contextProvider, daoProvider);

			this.minimalViewProvider = ViewModuleFactory.create(dataImportPresenterModule);

			this.localMusicPresenterProvider = LocalMusicPresenterFactory
					.create(localMusicPresenterMembersInjector, minimalViewProvider);

			this.onLineParentFragmentMembersInjector = OnLineParentFragmentMembersInjector.create(localMusicPresenterProvider);

		}

		@Override
		public void inject(OnLineParentFragment fragment) {
			onLineParentFragmentMembersInjector.injectMembers(fragment);
		}
	}

	/**
	 * Wires SearchOnLineMusicActivity to a SearchPresenter that receives all three shared
	 * services, with its view from RemarkModule.
	 */
	private final class SearchOnLineMusicActivityComponent implements SearchOnLineMusicActivitySubcomponent {

		private final RemarkModule dataImportPresenterModule;

		private MembersInjector<SearchOnLineMusicActivity> searchOnLineMusicActivityMembersInjector;
		private Provider<SearchPresenter> searchPresenterProvider;
		private MembersInjector<SearchPresenter> searchPresenterMembersInjector;

		private Provider<RemarkContract.RemarkView> remarkViewProvider;

		private SearchOnLineMusicActivityComponent(RemarkModule dataImportPresenterModule){
			this.dataImportPresenterModule = Preconditions.checkNotNull(dataImportPresenterModule);
			initialize();
		}

		private void initialize() {
			this.searchPresenterMembersInjector =
					SearchPresenterMembersInjector
							.create(contextProvider, daoProvider,dataProvider);

			this.remarkViewProvider = ViewModuleFactory.create(dataImportPresenterModule);

			this.searchPresenterProvider = SearchPresenterFactory
					.create(searchPresenterMembersInjector, remarkViewProvider);

			this.searchOnLineMusicActivityMembersInjector = SearchOnLineMusicActivity_MembersInjector.create(searchPresenterProvider);

		}

		@Override
		public void inject(SearchOnLineMusicActivity activity) {
			searchOnLineMusicActivityMembersInjector.injectMembers(activity);
		}
	}

	/**
	 * Wires NewUserCenterActivity to a UserCenterPresenter that receives all three shared
	 * services, with its view from UserCenterModule.
	 */
	private final class NewUserCenterActivityComponent implements NewUserCenterActivitySubcomponent {

		private final UserCenterModule dataImportPresenterModule;

		private MembersInjector<NewUserCenterActivity> newUserCenterActivityMembersInjector;
		private Provider<UserCenterPresenter> userCenterPresenterProvider;
		private MembersInjector<UserCenterPresenter> userCenterPresenterMembersInjector;

		private Provider<UserCenterContract.UserCenterView> userCenterViewProvider;

		private NewUserCenterActivityComponent(UserCenterModule dataImportPresenterModule){
			this.dataImportPresenterModule = Preconditions.checkNotNull(dataImportPresenterModule);
			initialize();
		}

		private void initialize() {
			this.userCenterPresenterMembersInjector =
					UserCenterPresenter_MembersInjector
							.create(contextProvider, daoProvider,dataProvider);

			this.userCenterViewProvider = ViewModuleFactory.create(dataImportPresenterModule);

			this.userCenterPresenterProvider = UserCenterPresenter_Factory
					.create(userCenterPresenterMembersInjector, userCenterViewProvider);

			this.newUserCenterActivityMembersInjector = NewUserCenterActivityMembersInjector.create(userCenterPresenterProvider);

		}

		@Override
		public void inject(NewUserCenterActivity activity) {
			newUserCenterActivityMembersInjector.injectMembers(activity);
		}
	}

	/**
	 * Wires CityActivity to a CityLocationPresenter that gets only the API service, with its view
	 * from CityModule.
	 */
	private final class CityActivityComponent implements CityActivitySubcomponent {

		private final CityModule dataImportPresenterModule;

		private MembersInjector<CityActivity> cityActivityMembersInjector;
		private Provider<CityLocationPresenter> cityLocationPresenterProvider;
		private MembersInjector<CityLocationPresenter> cityLocationPresenterMembersInjector;

		private Provider<CityContract.CityView> cityViewProvider;

		private CityActivityComponent(CityModule dataImportPresenterModule){
			this.dataImportPresenterModule = Preconditions.checkNotNull(dataImportPresenterModule);
			initialize();
		}

		private void initialize() {
			this.cityLocationPresenterMembersInjector =
					CityLocationPresenterMembersInjector
							.create(dataProvider);

			this.cityViewProvider = ViewModuleFactory.create(dataImportPresenterModule);

			this.cityLocationPresenterProvider = CityLocationPresenterFactory
					.create(cityLocationPresenterMembersInjector, cityViewProvider);

			this.cityActivityMembersInjector = CityActivityMembersInjector.create(cityLocationPresenterProvider);

		}

		@Override
		public void inject(CityActivity activity) {
			cityActivityMembersInjector.injectMembers(activity);
		}
	}

	/**
	 * Wires PullBlackActivity to a BlackListPresenter that gets only the API service, with its
	 * view from BlackListModule.
	 */
	private final class PullBlackActivityComponent implements PullBlackActivitySubcomponent {

		private final BlackListModule dataImportPresenterModule;

		private MembersInjector<PullBlackActivity> pullBlackActivityMembersInjector;
		private Provider<BlackListPresenter> blackListPresenterProvider;
		private MembersInjector<BlackListPresenter> blackListPresenterMembersInjector;

		private Provider<BlackListContract.BlackListView> blackListViewProvider;

		private PullBlackActivityComponent(BlackListModule dataImportPresenterModule){
			this.dataImportPresenterModule = Preconditions.checkNotNull(dataImportPresenterModule);
			initialize();
		}

		private void initialize() {
			this.blackListPresenterMembersInjector =
					BlackListPresenterMembersInjector
							.create(dataProvider);

			this.blackListViewProvider = ViewModuleFactory.create(dataImportPresenterModule);

			this.blackListPresenterProvider = BlackListPresenterFactory
					.create(blackListPresenterMembersInjector, blackListViewProvider);

			this.pullBlackActivityMembersInjector = PullBlackActivity_MembersInjector.create(blackListPresenterProvider);

		}

		@Override
		public void inject(PullBlackActivity activity) {
			pullBlackActivityMembersInjector.injectMembers(activity);
		}
	}

	/**
	 * Wires ModifyAccountActivity2 to a CommitPresenter that gets only the API service, with its
	 * view from UserInfoModule.
	 */
	private final class ModifyAccountActivityComponent implements ModifyAccountActivity2Subcomponent {

		private final UserInfoModule dataImportPresenterModule;

		private MembersInjector<ModifyAccountActivity2> modifyAccountActivity2MembersInjector;

		private MembersInjector<CommitPresenter> commitPresenterMembersInjector;
		private Provider<UserInfoContract.UserInfoView> userInfoViewProvider;
		private Provider<CommitPresenter> commitPresenterProvider;

		private ModifyAccountActivityComponent(UserInfoModule dataImportPresenterModule) {
			this.dataImportPresenterModule = Preconditions.checkNotNull(dataImportPresenterModule);
			initialize();
		}

		/**
		 * The fields above are declared in a different order from the one used here. Declaration
		 * order has no effect; only the assignment order in this method matters.
		 */
		private void initialize() {
			this.commitPresenterMembersInjector =
					CommitPresenter_MembersInjector.create(dataProvider);

			this.userInfoViewProvider = ViewModuleFactory.create(dataImportPresenterModule);

			this.commitPresenterProvider = CommitPresenter_Factory.create(
					commitPresenterMembersInjector, userInfoViewProvider);


			this.modifyAccountActivity2MembersInjector = ModifyAccountActivity2MembersInjector.create(commitPresenterProvider);

		}

		@Override
		public void inject(ModifyAccountActivity2 activity) {
			modifyAccountActivity2MembersInjector.injectMembers(activity);
		}
	}

	/**
	 * Collects the single required AppModule. build checks it and hands the builder to the private
	 * constructor, which reads appModule during initialize.
	 */
	public static final class Builder {
		/**
		 * Stays null until appModule is called, and build refuses to proceed while it is null.
		 */
		private AppModule appModule;

		private Builder() {}

		/**
		 * Each build call makes a new component with its own DoubleCheck providers. Services are
		 * shared within one built component, not across two components built from the same
		 * Builder.
		 */
		public AppComponent build() {
			// Example: newBuilder().build() with no module throws IllegalStateException, with the
			// message AppModule's canonical class name followed by " must be set".
			if (appModule == null) {
				throw new IllegalStateException(AppModule.class.getCanonicalName()
						+ " must be set");
			}
			return new DaggerAppComponent(this);
		}

		/**
		 * A null module is rejected here with a NullPointerException rather than later at build.
		 * Calling this twice keeps the last module, and it returns the builder so calls can be
		 * chained.
		 */
		public Builder appModule(AppModule module) {
			this.appModule = Preconditions.checkNotNull(module);
			return this;
		}
	}
}
