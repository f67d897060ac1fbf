/*
 * Lets a generated component inject a PaymentMethodFragment. HiltPaymentMethodFragment casts its
 * component to this type.
 */
package app.compounds.name;

public interface PaymentMethodFragmentInjector {
  void injectPaymentMethodFragment(PaymentMethodFragment fragment);
}
