/*
 * Handles the result of the background login request that LoginModule starts. Errors and an
 * unconfirmed-email notice go to the module's status label. A reply with a confirmed email closes
 * the panel and goes to the module's listener.
 */
package lorviDex.account;

import java.io.IOException;

import lorviDex.backend2.ApiException;
import lorviDex.backend2.BackgroundTask;

import org.dranevik.protocols.web.backend.dto.LoginReplyDto;

final class LoginCallback implements BackgroundTask.Callback<Object> {
	final LoginModule owner;

	LoginCallback(LoginModule owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object result) {
		var reply = (LoginReplyDto) result;
		if (!reply.emailConfirmed) {
			owner.statusLabel.setText("Email address not confirmed");
		}
		else {
			owner.dismiss();
			owner.listener.loginSuccess(reply);
		}
	}

	@Override
	public void onFinish() {
		owner.spinner.setVisible(false);
		// Clearing busy lets LoginModule accept the next click.
		owner.busy = false;
	}

	@Override
	public void onIoError(IOException error) {
		owner.statusLabel.setText(error.getMessage());
	}

	@Override
	public void onApiError(ApiException error) {
		owner.statusLabel.setText(error.getMessage());
	}
}
