/*
 * Shows a login panel with user and password fields and a login button, and sends the credentials
 * to the backend off the UI thread. Each field writes into its own property, which requestLogin
 * reads when the task runs. A click sets busy and shows the spinner, and LoginCallback later
 * clears both, reports errors on statusLabel and hands a confirmed reply to the listener.
 * statusLabel, spinner, listener and busy are package-visible so that callback can reach them.
 */
package lorviDex.account;

import java.io.IOException;

import lorviDex.channel13.ValueButton;
import lorviDex.editor.ActivityNavigator;
import lorviDex.fader.PercentSlider;
import lorviDex.label.Label;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.backend2.ApiException;
import lorviDex.backend2.AppBackendClient;
import lorviDex.backend2.BackgroundTask;
import lorviDex.ui.channel.TextInputControl;
import lorviDex.ui2.TitledPanel;

import org.dranevik.protocols.web.backend.dto.LoginDto;
import org.dranevik.protocols.web.backend.dto.LoginReplyDto;

public final class LoginModule extends TitledPanel implements ClickListener {
	private final Property<String> userValue = BaseProperty.createValue("");
	private final Property<String> passwordValue = BaseProperty.createValue("");
	private final TextInputControl userField = new TextInputControl(navigator, "User");
	private final TextInputControl passwordField = new TextInputControl(navigator, "Password");
	private final Label userLabel = new Label(navigator, "User:", 1);
	private final Label passwordLabel = new Label(navigator, "Password:", 1);
	private final ValueButton loginButton = new ValueButton(navigator, "Login", 0);
	private final Label hintLabel = new Label(navigator, "Please enter the user/password of your Mixing Station account");
	/**
	 * Starts empty and holds only what the callback writes into it: an error message or the
	 * unconfirmed-email notice.
	 */
	final Label statusLabel = new Label(navigator, "");
	/**
	 * Serves as a progress indicator: checked in the constructor, hidden until a request is
	 * running.
	 */
	final PercentSlider spinner = new PercentSlider(navigator);
	private final AppBackendClient api;
	final LoginSuccessListener listener;

	/**
	 * True from a click until LoginCallback.onFinish, so at most one request runs at a time.
	 */
	boolean busy = false;

	public LoginModule(ActivityNavigator context, AppBackendClient api, LoginSuccessListener listener) {
		super(context);
		this.api = api;
		this.listener = listener;
		spinner.setChecked(true);
		passwordField.useLengthFormat = true;
		setTitle("Mixing Station login");
		addChild(userField);
		addChild(passwordField);
		addChild(userLabel);
		addChild(passwordLabel);
		addChild(loginButton);
		addChild(hintLabel);
		addChild(statusLabel);
		addChild(spinner);
		spinner.setVisible(false);
		statusLabel.setTextColor(theme.textColors.primary);
		loginButton.clickListener = this;
		// These bindings make the typed text available to requestLogin through the two properties.
		userField.bindTextSource(userValue);
		passwordField.bindTextSource(passwordValue);
	}

	@Override
	public final float computeHeight(float visibleHeight) {
		// Caps the panel at four and a half rows, or at 80% of the visible height when that is
		// smaller: with rowHeight 40 and a visible height of 300, min(180, 240) gives 180.
		return Math.min(Layout.rowHeight * 4.5f, visibleHeight * 0.8f); }

	@Override
	public final void layoutContent(float x, float y, float maxWidth, float maxHeight) {
		// The spinner and hint sit in a top strip, the two label/field rows and the status label
		// fill the middle, and the button sits at the bottom.
		var layout = new ConstraintLayout(Layout.fillSize * 2f);
		var linLayout = new LinearLayout2(0, 0f);
		linLayout.crossAlign = 1;
		spinner.setHeight(Layout.tinySize * .5f);
		linLayout.addChild(spinner);
		linLayout.addChild(hintLabel);
		layout.setTop(linLayout.asLayout());
		var main = new LinearLayout2(0, Layout.fillSize);
		main.crossAlign = 1;
		var fields = new ConstraintLayout(Layout.fillSize);
		fields.setLeft(userLabel);
		fields.center = userField;
		// Both rows use the user field's preferred height, so the two text fields line up.
		fields.setHeight(userField.getPreferredSize().height);
		main.addChild(fields.asLayout());
		var fields2 = new ConstraintLayout(Layout.fillSize);
		fields2.setLeft(passwordLabel);
		fields2.center = passwordField;
		fields2.setHeight(userField.getPreferredSize().height);
		main.addChild(fields2.asLayout());
		main.addChild(statusLabel);
		layout.center = main.asLayout();
		layout.setBottom(loginButton);
		layout.onBounds(x, y, maxWidth, maxHeight);
	}

	@Override
	public final void onClick(int index) {
		// Ignores clicks while busy. Sets busy to true before the request starts.
		if (busy) return;
		busy = true;
		spinner.setVisible(true);
		// requestLogin runs in the background, and its reply or exception is delivered to the
		// callback.
		BackgroundTask.execute(this::requestLogin, new LoginCallback(this));
	}

	/**
	 * Posts the current field values to /login and stores the returned session id on the client
	 * before returning the reply. An ApiException or IOException propagates to the callback's
	 * matching error handler.
	 */
	private LoginReplyDto requestLogin() throws ApiException, IOException {
		var api = this.api;
		var reply = api.post("/login", new LoginDto(userValue.getValue(), passwordValue.getValue()),
				LoginReplyDto.class);
		api.setSessionId(reply.sid);
		return reply;
	}

	/**
	 * Called only for a reply whose email is confirmed.
	 */
	public interface LoginSuccessListener {
		void loginSuccess(LoginReplyDto reply);
	}
}
