package com.quasavel.app_sections.accountScreen.deleteAccount.view;

/**
 * Interface for installing hilt to BottomSheet Fragment
 * */
public interface DeleteAccountInjector {

    /**
     * Called at most once per fragment, from the base class's guarded inject().
     */
    void injectDeleteAccountFragment(DeleteAccountBottomSheetFragment deleteAccountBottomSheetFragment);

}
