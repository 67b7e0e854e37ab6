/*
 * Each inject overload takes one concrete screen or dialog type and fills that target's injected
 * fields from this component's bindings. The overload is chosen by the argument's static type.
 */
package com.ralvoria.sayhi.di.component;

import com.ralvoria.sayhi.di.module.ActivityModule;
import com.ralvoria.sayhi.di.scope.ActivityScope;
import com.ralvoria.sayhi.ui.view.activity.AppealActivity;
import com.ralvoria.sayhi.ui.view.activity.EvaluateOrderActivity;
import com.ralvoria.sayhi.ui.view.activity.MainActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.ChatRedPacketDialog;
import com.ralvoria.sayhi.ui.view.activity.chat.HonourActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.LookDialog;
import com.ralvoria.sayhi.ui.view.activity.chat.ReleaseChatActivity;

import dagger.Component;

/**
 * Injects the presenters of the Rx screens, with the screen from ActivityModule and the services
 * of AppComponent.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    void inject(AppealActivity activity);

    void inject(EvaluateOrderActivity activity);

    void inject(MainActivity activity);

    void inject(ReleaseChatActivity activity);

    void inject(HonourActivity activity);

    /**
     * Two of the seven targets are dialogs, injected the same way as the activities.
     */
    void inject(LookDialog dialog);

    void inject(ChatRedPacketDialog dialog);
}
