/*
 * Builds and holds the object graph behind AppComponent. A Builder supplies the two modules,
 * initialize wires one Provider per binding in dependency order, and each getter calls get() on
 * the matching provider. Module bindings are wrapped in DoubleCheck, so each is created lazily on
 * first use and then reused for the life of this component instance. Service implementations are
 * assembled by a MembersInjector that fills their fields from the shared providers, then passed to
 * an AppModule method whose result becomes the cached interface instance. Nothing beyond the
 * provider objects is built until a getter or a dependent provider asks.
 */
package com.prideto.mall.android.dagger.component;

import android.content.Context;

import com.google.gson.Gson;
import com.prideto.mall.android.dagger.module.ApiServiceModule;
import com.prideto.mall.android.dagger.module.ApiServiceModule_ProvideCartRequestFactory;
import com.prideto.mall.android.dagger.module.ApiServiceModule_ProvideFileRequestFactory;
import com.prideto.mall.android.dagger.module.ApiServiceModule_ProvideMainRequestFactory;
import com.prideto.mall.android.dagger.module.ApiServiceModule_ProvideOkHttpClientFactory;
import com.prideto.mall.android.dagger.module.ApiServiceModule_ProvideOrderRequestFactory;
import com.prideto.mall.android.dagger.module.ApiServiceModule_ProvideProductRequestFactory;
import com.prideto.mall.android.dagger.module.ApiServiceModule_ProvideRetrofitFactory;
import com.prideto.mall.android.dagger.module.ApiServiceModule_ProvideStoreRequestFactory;
import com.prideto.mall.android.dagger.module.ApiServiceModule_ProvideUserRequestFactory;
import com.prideto.mall.android.dagger.module.AppModule;
import com.prideto.mall.android.dagger.module.AppModule_ProvideApplicationContextFactory;
import com.prideto.mall.android.dagger.module.AppModule_ProvideCreateViewServiceFactory;
import com.prideto.mall.android.dagger.module.AppModule_ProvideDBManagerFactory;
import com.prideto.mall.android.dagger.module.AppModule_ProvideGsonFactory;
import com.prideto.mall.android.dagger.module.AppModule_ProvideOrderServiceFactory;
import com.prideto.mall.android.dagger.module.AppModule_ProvideProductServiceFactory;
import com.prideto.mall.android.dagger.module.AppModule_ProvideStoreServiceFactory;
import com.prideto.mall.android.dagger.module.AppModule_ProvideSystemServiceFactory;
import com.prideto.mall.android.dagger.module.AppModule_ProvideUserServiceFactory;
import com.prideto.mall.android.data.db.DBManager;
import com.prideto.mall.android.data.network.CartRequest;
import com.prideto.mall.android.data.network.FileRequest;
import com.prideto.mall.android.data.network.MainRequest;
import com.prideto.mall.android.data.network.OrderRequest;
import com.prideto.mall.android.data.network.ProductRequest;
import com.prideto.mall.android.data.network.StoreRequest;
import com.prideto.mall.android.data.network.UserRequest;
import com.prideto.mall.android.data.service.CreateViewService;
import com.prideto.mall.android.data.service.OrderService;
import com.prideto.mall.android.data.service.ProductService;
import com.prideto.mall.android.data.service.StoreService;
import com.prideto.mall.android.data.service.SystemService;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.data.service.impl.CreateViewServiceImpl;
import com.prideto.mall.android.data.service.impl.CreateViewServiceImpl_Factory;
import com.prideto.mall.android.data.service.impl.CreateViewServiceImpl_MembersInjector;
import com.prideto.mall.android.data.service.impl.OrderServiceImpl;
import com.prideto.mall.android.data.service.impl.OrderServiceImpl_Factory;
import com.prideto.mall.android.data.service.impl.OrderServiceImpl_MembersInjector;
import com.prideto.mall.android.data.service.impl.ProductServiceImpl;
import com.prideto.mall.android.data.service.impl.ProductServiceImpl_Factory;
import com.prideto.mall.android.data.service.impl.ProductServiceImpl_MembersInjector;
import com.prideto.mall.android.data.service.impl.StoreServiceImpl;
import com.prideto.mall.android.data.service.impl.StoreServiceImpl_Factory;
import com.prideto.mall.android.data.service.impl.StoreServiceImpl_MembersInjector;
import com.prideto.mall.android.data.service.impl.SystemServiceImpl;
import com.prideto.mall.android.data.service.impl.SystemServiceImpl_Factory;
import com.prideto.mall.android.data.service.impl.SystemServiceImpl_MembersInjector;
import com.prideto.mall.android.data.service.impl.UserServiceImpl;
import com.prideto.mall.android.data.service.impl.UserServiceImpl_Factory;
import com.prideto.mall.android.data.service.impl.UserServiceImpl_MembersInjector;
import com.prideto.mall.android.features.RSAEncryptInterceptor_Factory;
import com.prideto.mall.android.features.UserInterceptor_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Cached DBManager provider, reused by the user, system and product service injectors.
   */
  private Provider<DBManager> provideDBManagerProvider;

  /**
   * Cached application Context provider, fed to every service injector except the store one.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<Gson> provideGsonProvider;

  /**
   * Fills CreateViewServiceImpl fields, and its only dependency is the Context provider.
   */
  private MembersInjector<CreateViewServiceImpl> createViewServiceImplMembersInjector;

  /**
   * This and the other *ImplProvider fields are not wrapped in DoubleCheck, so each get() makes a
   * fresh impl and runs its injector. Caching happens one level up, in the provide*ServiceProvider
   * fields.
   */
  private Provider<CreateViewServiceImpl> createViewServiceImplProvider;

  private Provider<CreateViewService> provideCreateViewServiceProvider;

  /**
   * One OkHttpClient per component, built with the UserInterceptor and RSAEncryptInterceptor
   * factories.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * The single Retrofit instance from which every *Request provider below is created.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * CartRequest is shared: the user, product and order service injectors all receive this same
   * provider.
   */
  private Provider<CartRequest> provideCartRequestProvider;

  /**
   * UserRequest goes to both the user and the system service injectors.
   */
  private Provider<UserRequest> provideUserRequestProvider;

  private MembersInjector<UserServiceImpl> userServiceImplMembersInjector;

  private Provider<UserServiceImpl> userServiceImplProvider;

  private Provider<UserService> provideUserServiceProvider;

  private Provider<FileRequest> provideFileRequestProvider;

  private Provider<MainRequest> provideMainRequestProvider;

  private MembersInjector<SystemServiceImpl> systemServiceImplMembersInjector;

  private Provider<SystemServiceImpl> systemServiceImplProvider;

  private Provider<SystemService> provideSystemServiceProvider;

  /**
   * ProductRequest is shared by the product and store service injectors.
   */
  private Provider<ProductRequest> provideProductRequestProvider;

  private MembersInjector<ProductServiceImpl> productServiceImplMembersInjector;

  private Provider<ProductServiceImpl> productServiceImplProvider;

  private Provider<ProductService> provideProductServiceProvider;

  private Provider<StoreRequest> provideStoreRequestProvider;

  private MembersInjector<StoreServiceImpl> storeServiceImplMembersInjector;

  private Provider<StoreServiceImpl> storeServiceImplProvider;

  private Provider<StoreService> provideStoreServiceProvider;

  private Provider<OrderRequest> provideOrderRequestProvider;

  private MembersInjector<OrderServiceImpl> orderServiceImplMembersInjector;

  private Provider<OrderServiceImpl> orderServiceImplProvider;

  private Provider<OrderService> provideOrderServiceProvider;

  /**
   * Private, so it is reachable only through Builder.build(), which has already checked appModule
   * and filled in a default apiServiceModule. The assert is evaluated only when assertions are
   * enabled.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every field in dependency order. Each create() call receives the field's current
   * value, so a provider must be assigned before any later step passes it along. Moving a step
   * above its dependencies would hand on null.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck makes the module factory a lazy singleton: the first get() calls the module
    // method under double-checked locking, and later calls return that same object.
    this.provideDBManagerProvider =
        DoubleCheck.provider(AppModule_ProvideDBManagerFactory.create(builder.appModule));

    this.provideApplicationContextProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(builder.appModule));

    this.provideGsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));

    this.createViewServiceImplMembersInjector =
        CreateViewServiceImpl_MembersInjector.create(provideApplicationContextProvider);

    this.createViewServiceImplProvider =
        CreateViewServiceImpl_Factory.create(createViewServiceImplMembersInjector);

    this.provideCreateViewServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideCreateViewServiceFactory.create(
                builder.appModule, createViewServiceImplProvider));

    // The two interceptor factories are passed unwrapped, but the client itself is wrapped in
    // DoubleCheck, so only one client is built per component.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            ApiServiceModule_ProvideOkHttpClientFactory.create(
                builder.apiServiceModule, UserInterceptor_Factory.create(), RSAEncryptInterceptor_Factory.create()));

    // Retrofit is built from the cached client, so all the request interfaces below share one HTTP
    // stack.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            ApiServiceModule_ProvideRetrofitFactory.create(
                builder.apiServiceModule, provideOkHttpClientProvider));

    this.provideCartRequestProvider =
        DoubleCheck.provider(
            ApiServiceModule_ProvideCartRequestFactory.create(
                builder.apiServiceModule, provideRetrofitProvider));

    this.provideUserRequestProvider =
        DoubleCheck.provider(
            ApiServiceModule_ProvideUserRequestFactory.create(
                builder.apiServiceModule, provideRetrofitProvider));

    // The user service needs the cart, user, Context and DB providers. All of them must already be
    // assigned here, which is why the two request providers are created just above.
    this.userServiceImplMembersInjector =
        UserServiceImpl_MembersInjector.create(
            provideCartRequestProvider,
            provideUserRequestProvider,
            provideApplicationContextProvider,
            provideDBManagerProvider);

    this.userServiceImplProvider = UserServiceImpl_Factory.create(userServiceImplMembersInjector);

    // Caching happens here: DoubleCheck keeps the result of AppModule's method, which is handed
    // the unscoped impl provider. For example, the first getUserService() builds OkHttpClient and
    // Retrofit if they are not built yet, creates UserServiceImpl, injects its four fields and
    // caches it. A second call returns that same object.
    this.provideUserServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideUserServiceFactory.create(builder.appModule, userServiceImplProvider));

    this.provideFileRequestProvider =
        DoubleCheck.provider(
            ApiServiceModule_ProvideFileRequestFactory.create(
                builder.apiServiceModule, provideRetrofitProvider));

    this.provideMainRequestProvider =
        DoubleCheck.provider(
            ApiServiceModule_ProvideMainRequestFactory.create(
                builder.apiServiceModule, provideRetrofitProvider));

    // The system service combines the DB, file, user and main request providers with Context. The
    // file and main request providers are used only here and are created just before this step.
    this.systemServiceImplMembersInjector =
        SystemServiceImpl_MembersInjector.create(
            provideDBManagerProvider,
            provideFileRequestProvider,
            provideUserRequestProvider,
            provideMainRequestProvider,
            provideApplicationContextProvider);

    this.systemServiceImplProvider = SystemServiceImpl_Factory.create(systemServiceImplMembersInjector);

    this.provideSystemServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideSystemServiceFactory.create(
                builder.appModule, systemServiceImplProvider));

    this.provideProductRequestProvider =
        DoubleCheck.provider(
            ApiServiceModule_ProvideProductRequestFactory.create(
                builder.apiServiceModule, provideRetrofitProvider));

    this.productServiceImplMembersInjector =
        ProductServiceImpl_MembersInjector.create(
            provideCartRequestProvider,
            provideDBManagerProvider,
            provideProductRequestProvider,
            provideApplicationContextProvider);

    this.productServiceImplProvider = ProductServiceImpl_Factory.create(productServiceImplMembersInjector);

    this.provideProductServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideProductServiceFactory.create(
                builder.appModule, productServiceImplProvider));

    this.provideStoreRequestProvider =
        DoubleCheck.provider(
            ApiServiceModule_ProvideStoreRequestFactory.create(
                builder.apiServiceModule, provideRetrofitProvider));

    // The store service receives only the two request providers, with no Context or DB.
    this.storeServiceImplMembersInjector =
        StoreServiceImpl_MembersInjector.create(
            provideStoreRequestProvider, provideProductRequestProvider);

    this.storeServiceImplProvider = StoreServiceImpl_Factory.create(storeServiceImplMembersInjector);

    this.provideStoreServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideStoreServiceFactory.create(builder.appModule, storeServiceImplProvider));

    this.provideOrderRequestProvider =
        DoubleCheck.provider(
            ApiServiceModule_ProvideOrderRequestFactory.create(
                builder.apiServiceModule, provideRetrofitProvider));

    // The order service reuses the CartRequest provider created for the user service, so both
    // receive the same cached CartRequest instance.
    this.orderServiceImplMembersInjector =
        OrderServiceImpl_MembersInjector.create(
            provideApplicationContextProvider,
            provideOrderRequestProvider,
            provideCartRequestProvider);

    this.orderServiceImplProvider = OrderServiceImpl_Factory.create(orderServiceImplMembersInjector);

    this.provideOrderServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideOrderServiceFactory.create(builder.appModule, orderServiceImplProvider));
  }

  /**
   * Each getter delegates to its cached provider, so repeated calls on one component return the
   * same instance. A component from another build() call has its own instances.
   */
  @Override
  public DBManager getDBManager() {
    return provideDBManagerProvider.get();
  }

  @Override
  public Context getContext() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public Gson getGson() {
    return provideGsonProvider.get();
  }

  @Override
  public CreateViewService getCreateViewService() {
    return provideCreateViewServiceProvider.get();
  }

  @Override
  public UserService getUserService() {
    return provideUserServiceProvider.get();
  }

  @Override
  public SystemService getSystemService() {
    return provideSystemServiceProvider.get();
  }

  @Override
  public ProductService getProductService() {
    return provideProductServiceProvider.get();
  }

  @Override
  public StoreService getStoreService() {
    return provideStoreServiceProvider.get();
  }

  @Override
  public OrderService getOrderService() {
    return provideOrderServiceProvider.get();
  }

  /**
   * Collects the modules before build(). It is obtained only through builder(), because its
   * constructor is private.
   */
  public static final class Builder {
    private ApiServiceModule apiServiceModule;

    private AppModule appModule;

    private Builder() {}

    /**
     * AppModule has no default, so build() throws IllegalStateException naming that class when it
     * was never set. If ApiServiceModule is absent, one is created with its no-arg constructor.
     * Calling build() twice gives two components with separate caches that share the same module
     * objects.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (apiServiceModule == null) {
        this.apiServiceModule = new ApiServiceModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Preconditions.checkNotNull makes a null argument fail here with NullPointerException rather
     * than later in build().
     */
    public Builder apiServiceModule(ApiServiceModule apiServiceModule) {
      this.apiServiceModule = Preconditions.checkNotNull(apiServiceModule);
      return this;
    }

    /**
     * Rejects null the same way; this is the only way to satisfy build()'s AppModule check.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
