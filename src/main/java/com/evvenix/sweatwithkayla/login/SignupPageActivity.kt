/*
 * Collects the signup form, checks it locally, and hands either the form fields or a Facebook
 * access token to SignupViewModel. The activity observes the view model's uiState to lock the
 * form, report an error or launch the next screen. The view model is built with this activity as
 * its saved-state owner, so the chosen date of birth outlives recreation and is shown again in
 * onCreate. A Facebook CallbackManager is registered in onCreate, fed from onActivityResult and
 * unregistered in onDestroy. After acting on Success or Error the activity calls reset, so the
 * state returns to Idle.
 */
package com.evvenix.sweatwithkayla.login

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.View
import androidx.activity.viewModels
import com.evvenix.sweatwithkayla.LaunchTarget
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.WebViewActivity
import com.evvenix.sweatwithkayla.databinding.ActivitySignupPageBinding
import com.evvenix.sweatwithkayla.network.Apis
import com.evvenix.sweatwithkayla.ui.components.TextField
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar
import com.evvenix.sweatwithkayla.utils.LocaleUtils
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import java.text.DateFormat

/**
 * Creates an account, from the welcome tour: name, email, password and date of birth, the terms
 * accepted, and the email opt-ins; or with Facebook. The new user is stored and goes on to the
 * screen of their signup step, the membership paywall.
 */
class SignupPageActivity : SweatActivity() {

    private lateinit var binding: ActivitySignupPageBinding

    /**
     * Created lazily on first access, the setViewModel call in onCreate. One Retrofit Users
     * service, from the inherited retrofit, is shared by the email and Facebook repositories.
     */
    private val viewModel: SignupViewModel by viewModels {
        val users = retrofit.create(Apis.Users::class.java)
        SignupViewModelFactory(this, AuthRepository(users), FacebookRepository(users))
    }

    /**
     * Null until onCreate. It is kept so results of the Facebook login can be forwarded in
     * onActivityResult and the callback unregistered in onDestroy.
     */
    private var callbackManager: CallbackManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = setContentViewWithNavigationBarDatabinding(
            R.layout.activity_signup_page,
            NavigationBar.Builder()
                .title(R.string.sign_up)
                .titleAlwaysVisible()
                .backButton({ onBackPressed() })
                .build(this)
        )
        // Without a lifecycle owner, LiveData read by the layout's binding expressions would not
        // update.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        // These live error conditions match the checks signup repeats when the button is pressed,
        // so a field shown without error also passes there.
        binding.signupFirstName.setShowErrorCondition(errorWhen { it.isNullOrBlank() })
        binding.signupLastName.setShowErrorCondition(errorWhen { it.isNullOrBlank() })
        binding.signupEmail.setShowErrorCondition(errorWhen { !isEmail(it) })
        // Length counts every character, spaces included, without trimming, as signup does; a null
        // text counts as length 0.
        binding.signupPassword.setShowErrorCondition(errorWhen { (it?.length ?: 0) < MIN_PASSWORD_LENGTH })

        // The date of birth comes from the picker only.
        binding.signupDob.editText.isFocusable = false
        // The picker opens at the current dob, if any. A picked date is stored in the view model
        // before it is shown, and it clears the error a failed signup set on the field.
        binding.signupDob.editText.setOnClickListener {
            SignupDobHelper.showDobPicker(this, supportFragmentManager, viewModel.dob) { dob ->
                viewModel.dob = dob
                showDob(dob)
                binding.signupDob.applyError(false)
            }
        }
        // The saved dob outlives recreation but the field text does not, so the text is rebuilt
        // from it here.
        viewModel.dob?.let { showDob(it) }

        setUpTermsText()
        binding.signupProfileEditor.visibility = View.GONE

        binding.layoutGradientButton.setButtonText(getString(R.string.sign_up))
        binding.layoutGradientButton.setTertiaryButtonVisibility(false)
        binding.layoutGradientButton.button.setOnClickListener { signup() }

        // One callback per activity instance. onSuccess passes only the token string and the
        // device locale; both handlers do nothing once the activity is finishing.
        callbackManager = CallbackManager.Factory.create().also { manager ->
            LoginManager.getInstance().registerCallback(manager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    if (!isFinishing) {
                        viewModel.signupWithFacebook(result.accessToken.token, LocaleUtils.getLocale(this@SignupPageActivity))
                    }
                }

                // Closing the Facebook dialog leaves the form as it was.
                override fun onCancel() {}

                override fun onError(error: FacebookException) {
                    if (!isFinishing) {
                        processError(0, error.message)
                    }
                }
            })
        }
        // Asks for the public_profile and email read permissions; the answer comes back through
        // onActivityResult to the callback above.
        binding.testSignUpFacebook.setOnClickListener {
            LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile", "email"))
        }

        // Observed last, after every view it touches is set up. LiveData hands the current value
        // to a new observer, so a recreated activity re-applies it, e.g. disables the form while a
        // request is still Loading.
        viewModel.uiState.observe(this) { state -> onSignupUiState(state) }
    }

    @Deprecated("Facebook login answers through onActivityResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forward the Facebook callback registered in onCreate would never be called.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Unregistering keeps the LoginManager singleton from holding this destroyed activity
        // through the anonymous callback.
        callbackManager?.let { LoginManager.getInstance().unregisterCallback(it) }
        super.onDestroy()
    }

    private fun showDob(dob: String) {
        // An unparsable value leaves the field as it was. A stored 1990-05-04 shows in the long
        // date format of the device's locale, e.g. May 4, 1990 in US English.
        val calendar = SignupDobHelper.parse(dob) ?: return
        binding.signupDob.setText(DateFormat.getDateInstance(DateFormat.LONG).format(calendar.time))
    }

    private fun setUpTermsText() {
        // Text reads: acceptance phrase, space, terms link, space, localized "and", space, privacy
        // link. Each link opens its page with the user's language tag filled into the URL
        // resource.
        val text = SpannableStringBuilder(getString(R.string.signup_accept_terms)).append(' ')
        appendLink(text, getString(R.string.terms_of_use)) {
            WebViewActivity.popupWebPage(
                this,
                getString(R.string.terms_of_service_url, LocaleUtils.getUserLanguageTag()),
                getString(R.string.terms_of_use)
            )
        }
        text.append(' ').append(getString(R.string.signup_and)).append(' ')
        appendLink(text, getString(R.string.privacy_policy)) {
            WebViewActivity.popupWebPage(
                this,
                getString(R.string.privacy_policy_url, LocaleUtils.getUserLanguageTag()),
                getString(R.string.privacy_policy)
            )
        }
        // LinkMovementMethod is what lets the ClickableSpans receive taps; the transparent
        // highlight hides the flash on a pressed link.
        binding.acceptTermsText.movementMethod = LinkMovementMethod.getInstance()
        binding.acceptTermsText.highlightColor = Color.TRANSPARENT
        binding.acceptTermsText.text = text
    }

    private fun appendLink(builder: SpannableStringBuilder, label: String, onClick: () -> Unit) {
        // The span covers exactly the label just appended; SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // appended later, such as the "and", out of the link.
        val start = builder.length
        builder.append(label)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            override fun updateDrawState(ds: TextPaint) {
                // Not calling super keeps the text's own colour rather than the link colour, so
                // the link is marked only by the underline.
                ds.isUnderlineText = true
            }
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * A null text gives an empty string. Names and email are trimmed, so surrounding spaces are
     * neither counted nor sent.
     */
    private fun textOf(field: TextField): String = field.text?.toString()?.trim() ?: ""

    private fun signup() {
        val fields = listOf(binding.signupFirstName, binding.signupLastName, binding.signupEmail, binding.signupPassword)
        // Every field is validated, not just up to the first failure, so all errors show at once.
        // The dob field has no text rule and is marked from the view model instead.
        fields.forEach { it.validate() }
        val dob = viewModel.dob
        binding.signupDob.applyError(dob == null)
        // Validity is computed again here rather than read from validate. E.g. a 7-character
        // password fails the last text check even when names and email pass.
        val valid = textOf(binding.signupFirstName).isNotEmpty()
                && textOf(binding.signupLastName).isNotEmpty()
                && isEmail(textOf(binding.signupEmail))
                && (binding.signupPassword.text?.length ?: 0) >= MIN_PASSWORD_LENGTH
                && dob != null
        if (!valid) {
            return
        }
        // Terms are checked only once the fields pass, so the terms message never appears over
        // field errors.
        if (!binding.acceptTermsCheckbox.isChecked) {
            showMessage(getString(R.string.signup_terms_required))
            return
        }
        // The password is sent untrimmed, unlike the other text fields, matching the length check
        // above.
        viewModel.signup(
            AuthRepository.SignupDetails(
                firstName = textOf(binding.signupFirstName),
                lastName = textOf(binding.signupLastName),
                email = textOf(binding.signupEmail),
                password = binding.signupPassword.text?.toString() ?: "",
                dob = dob,
                emailOptIn = binding.optInCheckbox.isChecked,
                thirdPartyOptIn = binding.thirdPartyOptInCheckbox.isChecked,
                locale = LocaleUtils.getLocale(this)
            )
        )
    }

    /**
     * The inputs and both signup routes are locked while a request runs; setLoading gets the
     * inverse, so the button shows loading exactly while disabled. The checkboxes stay enabled.
     */
    private fun setFormEnabled(enabled: Boolean) {
        listOf(binding.signupFirstName, binding.signupLastName, binding.signupEmail, binding.signupPassword, binding.signupDob)
            .forEach { it.isEnabled = enabled }
        binding.testSignUpFacebook.isEnabled = enabled
        binding.layoutGradientButton.button.isEnabled = enabled
        binding.layoutGradientButton.button.setLoading(!enabled)
    }

    /**
     * After acting, Success and Error both reset the view model, so a state delivered again, e.g.
     * after rotation, neither relaunches the next screen nor repeats the error.
     */
    private fun onSignupUiState(state: SignupViewModel.SignupUiState) {
        when (state) {
            is SignupViewModel.SignupUiState.Idle -> setFormEnabled(true)
            is SignupViewModel.SignupUiState.Loading -> setFormEnabled(false)
            is SignupViewModel.SignupUiState.Success -> {
                // On to the user's signup step: the paywall for a new account.
                launchActivity(LaunchTarget.forUser().intent(this), false)
                viewModel.reset()
                finish()
            }
            is SignupViewModel.SignupUiState.Error -> {
                setFormEnabled(true)
                processError(state.errorCode, state.errorMessage)
                viewModel.reset()
            }
        }
    }

    companion object {
        /**
         * The same minimum as the other password fields of the app.
         */
        private const val MIN_PASSWORD_LENGTH = 8

        /**
         * A field's error shows while the condition holds for its text.
         */
        private fun errorWhen(condition: (String?) -> Boolean) = object : TextField.ShowErrorListener {
            override fun isValid(text: String?): Boolean = condition(text)
        }

        private fun isEmail(text: String?): Boolean = !text.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches()
    }
}
