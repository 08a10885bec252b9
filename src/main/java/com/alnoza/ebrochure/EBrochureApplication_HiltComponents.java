package com.alnoza.ebrochure;

import com.alnoza.ebrochure.di.NetworkModule;
import com.alnoza.ebrochure.fanalytics.BrochureAnalyticsFragment_GeneratedInjector;
import com.alnoza.ebrochure.fbrochure.BrochureActionAndFragHandler_GeneratedInjector;
import com.alnoza.ebrochure.fbrochure.BrochureAdvanceConfigFragment_GeneratedInjector;
import com.alnoza.ebrochure.fbrochure.BrochureBasicConfigFragment_GeneratedInjector;
import com.alnoza.ebrochure.fbrochure.BrochureListFragment_GeneratedInjector;
import com.alnoza.ebrochure.fbrochure.CreateAndEditImageBrochureActivity_GeneratedInjector;
import com.alnoza.ebrochure.fbrochure.ShareBrochureFragmentDialog_GeneratedInjector;
import com.alnoza.ebrochure.flead.LeadListFragment_GeneratedInjector;
import com.alnoza.ebrochure.flead.LeadViewDetailsAndEditFragment_GeneratedInjector;
import com.alnoza.ebrochure.fnotification.NotificationsFragment_GeneratedInjector;
import com.alnoza.ebrochure.fsettings.DeleteUserAccountFragment_GeneratedInjector;
import com.alnoza.ebrochure.fsettings.UserSettingsFragment_GeneratedInjector;
import com.alnoza.ebrochure.msubscription.SubscriptionHandlerActivity_GeneratedInjector;
import com.alnoza.ebrochure.page_editor.MasterPageEditorActivity_GeneratedInjector;
import com.alnoza.ebrochure.view_models.AnalyticsViewModel_HiltModules;
import com.alnoza.ebrochure.view_models.AuthViewModel_HiltModules;
import com.alnoza.ebrochure.view_models.BrochureViewModel_HiltModules;
import com.alnoza.ebrochure.view_models.DownloadFileViewModel_HiltModules;
import com.alnoza.ebrochure.view_models.LeadsViewModel_HiltModules;
import com.alnoza.ebrochure.view_models.NotificationViewModel_HiltModules;
import com.alnoza.ebrochure.view_models.SubscriptionViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/** A class containing each component and the arguments they require. */
public final class EBrochureApplication_HiltComponents {
  /**
   * Only a namespace for the nested components and modules; it is never instantiated.
   */
  private EBrochureApplication_HiltComponents() {}

  /**
   * Declares no modules of its own. Its parent is FragmentC, which installs
   * ViewWithFragmentCBuilderModule, so views built here can use fragment bindings.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Dagger generates this builder; ViewWithFragmentCBuilderModule exposes it under the Hilt
     * builder type.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Lists one injector interface per fragment injected through this component, and a new
   * fragment's injector must be added so the component implements its inject method. Its parent is
   * ActivityC through FragmentCBuilderModule. It installs the builder module for
   * ViewWithFragmentC.
   */
  @Subcomponent(modules = {
      ViewWithFragmentCBuilderModule.class
  })
  public abstract static class FragmentC implements BrochureAnalyticsFragment_GeneratedInjector,
      BrochureActionAndFragHandler_GeneratedInjector,
      BrochureAdvanceConfigFragment_GeneratedInjector,
      BrochureBasicConfigFragment_GeneratedInjector,
      BrochureListFragment_GeneratedInjector,
      ShareBrochureFragmentDialog_GeneratedInjector,
      LeadListFragment_GeneratedInjector,
      LeadViewDetailsAndEditFragment_GeneratedInjector,
      NotificationsFragment_GeneratedInjector,
      DeleteUserAccountFragment_GeneratedInjector,
      UserSettingsFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Its parent is ActivityC through ViewCBuilderModule, so plain views see activity bindings but
   * none from fragments.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Each view model's BindsModule supplies its binding here, and the matching KeyModule sits in
   * ActivityRetainedC. Both lists must name the same view models. Its parent is ActivityRetainedC,
   * not ActivityC.
   */
  @Subcomponent(modules = {
      AnalyticsViewModel_HiltModules.BindsModule.class,
      AuthViewModel_HiltModules.BindsModule.class,
      BrochureViewModel_HiltModules.BindsModule.class,
      DownloadFileViewModel_HiltModules.BindsModule.class,
      HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      LeadsViewModel_HiltModules.BindsModule.class,
      NotificationViewModel_HiltModules.BindsModule.class,
      SubscriptionViewModel_HiltModules.BindsModule.class
  })
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Installs the fragment and view builder modules, which makes FragmentC and ViewC its children.
   * It also lists the injector of every activity injected here.
   */
  @Subcomponent(modules = {
      FragmentCBuilderModule.class,
      ViewCBuilderModule.class,
      HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class
  })
  public abstract static class ActivityC implements LoginScreenActivity_GeneratedInjector,
      MasterHomeActivity_GeneratedInjector,
      SplashScreen_GeneratedInjector,
      UserRegisterActivity_GeneratedInjector,
      CreateAndEditImageBrochureActivity_GeneratedInjector,
      SubscriptionHandlerActivity_GeneratedInjector,
      MasterPageEditorActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Holds each view model's KeyModule alongside ActivityCBuilderModule and
   * ViewModelCBuilderModule, so both ActivityC and ViewModelC are children of this component.
   */
  @Subcomponent(modules = {
      AnalyticsViewModel_HiltModules.KeyModule.class,
      AuthViewModel_HiltModules.KeyModule.class,
      BrochureViewModel_HiltModules.KeyModule.class,
      DownloadFileViewModel_HiltModules.KeyModule.class,
      ActivityCBuilderModule.class,
      ViewModelCBuilderModule.class,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      LeadsViewModel_HiltModules.KeyModule.class,
      NotificationViewModel_HiltModules.KeyModule.class,
      SubscriptionViewModel_HiltModules.KeyModule.class
  })
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Implements no service injector. Its parent is SingletonC through ServiceCBuilderModule.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(modules = {
      ApplicationContextModule.class,
      ActivityRetainedCBuilderModule.class,
      ServiceCBuilderModule.class,
      NetworkModule.class
  })
  @Singleton
  public abstract static class SingletonC implements EBrochureApplication_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Binding the generated builder to the Hilt builder type lets it be built without naming
   * ViewWithFragmentC. The component that installs this module becomes the parent.
   */
  @Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, which makes FragmentC a child of the activity component.
   */
  @Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, which makes ViewC its child.
   */
  @Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so ViewModelC hangs off the retained component rather than
   * ActivityC.
   */
  @Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so ActivityC is its child.
   */
  @Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC; this links the retained component to the root.
   */
  @Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, which makes ServiceC a direct child of the root.
   */
  @Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
