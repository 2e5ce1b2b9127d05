/*
 * Abstract data binding for a contact form. It keeps final references to the submit button and to
 * the email, message and name inputs, which a concrete subclass supplies once. Assigning the form
 * view model and the action listener is left to that subclass's setters.
 */
package app.weltelio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import app.weltelio.customLayouts.CustomButton;
import app.weltelio.utils.ActionListener;
import app.weltelio.views.contact.ContactUsViewModel;

public abstract class ContactUsBaseBinding extends ViewDataBinding {
  public final CustomButton submitButton;
  public final AppCompatEditText emailInput;
  public final AppCompatEditText messageInput;
  public final AppCompatEditText nameInput;
  /**
   * Protected so the concrete subclass's setters can store these before requesting a rebind; both
   * start as null.
   */
  protected ContactUsViewModel formViewModel;
  protected ActionListener formHelper;
  protected ContactUsBaseBinding(
    DataBindingComponent _bindingComponent,
    View _root, 
    int _localFieldCount,
    CustomButton submitButton,
    AppCompatEditText emailInput,
    AppCompatEditText messageInput,
    AppCompatEditText nameInput
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.emailInput = emailInput;
    this.messageInput = messageInput;
    this.nameInput = nameInput;
  }
  public abstract void setFormViewModel(ContactUsViewModel formViewModel);
  public abstract void setFormHelper(ActionListener formHelper);
}
