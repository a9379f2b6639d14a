/*
 * Fills the four dependency fields of a UserServiceImpl from Provider objects. The constructor, or
 * create, captures the providers once. Each injectMembers call then asks every provider for a
 * value and writes it straight into the target's fields. The static inject methods instead set one
 * field from a provider passed in with that call.
 */
package com.prideto.mall.android.data.service.impl;

import android.content.Context;

import com.prideto.mall.android.data.db.DBManager;
import com.prideto.mall.android.data.network.CartRequest;
import com.prideto.mall.android.data.network.UserRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserServiceImpl_MembersInjector
    implements MembersInjector<UserServiceImpl> {
  private final Provider<CartRequest> cartRequestProvider;
  private final Provider<UserRequest> userRequestProvider;
  private final Provider<Context> contextProvider;
  private final Provider<DBManager> dbManagerProvider;

  /**
   * Java assertions run only when enabled, so without them a null provider is stored here and
   * fails later, at its first get() during injection.
   */
  public UserServiceImpl_MembersInjector(
      Provider<CartRequest> cartRequestProvider,
      Provider<UserRequest> userRequestProvider,
      Provider<Context> contextProvider,
      Provider<DBManager> dbManagerProvider) {
    assert cartRequestProvider != null;
    this.cartRequestProvider = cartRequestProvider;
    assert userRequestProvider != null;
    this.userRequestProvider = userRequestProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dbManagerProvider != null;
    this.dbManagerProvider = dbManagerProvider;
  }

  public static MembersInjector<UserServiceImpl> create(
      Provider<CartRequest> cartRequestProvider,
      Provider<UserRequest> userRequestProvider,
      Provider<Context> contextProvider,
      Provider<DBManager> dbManagerProvider) {
    return new UserServiceImpl_MembersInjector(
        cartRequestProvider, userRequestProvider, contextProvider, dbManagerProvider);
  }

  /**
   * Fields are assigned directly, so they must be visible from this package and not private; each
   * call invokes get() once on every provider, in the order shown.
   */
  @Override
  public void injectMembers(UserServiceImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cartRequest = cartRequestProvider.get();
    instance.userRequest = userRequestProvider.get();
    instance.context = contextProvider.get();
    instance.dbManager = dbManagerProvider.get();
  }

  /**
   * Unlike injectMembers, this does no null check on instance, so a null target fails with a plain
   * NullPointerException on the assignment.
   */
  public static void injectCartRequest(
      UserServiceImpl instance, Provider<CartRequest> cartRequestProvider) {
    instance.cartRequest = cartRequestProvider.get();
  }

  public static void injectUserRequest(
      UserServiceImpl instance, Provider<UserRequest> userRequestProvider) {
    instance.userRequest = userRequestProvider.get();
  }

  public static void injectContext(
      UserServiceImpl instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectDbManager(
      UserServiceImpl instance, Provider<DBManager> dbManagerProvider) {
    instance.dbManager = dbManagerProvider.get();
  }
}
