/*
 * Produces UserInformation objects backed by a UserProfileRepository. create stores the repository
 * provider, and each get call fetches a repository and constructs a new UserInformation around it
 * through newInstance.
 */
package com.prideria.play.user;

import com.prideria.play.user.domain.UserProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserInformation_Factory implements Factory<UserInformation> {
  /**
   * This provider is resolved in get, so no repository is requested until a UserInformation is
   * built.
   */
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private UserInformation_Factory(Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public UserInformation get() {
    return newInstance(userProfileRepositoryProvider.get());
  }

  public static UserInformation_Factory create(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new UserInformation_Factory(userProfileRepositoryProvider);
  }

  public static UserInformation newInstance(UserProfileRepository userProfileRepository) {
    return new UserInformation(userProfileRepository);
  }
}
