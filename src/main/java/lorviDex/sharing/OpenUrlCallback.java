/*
 * Opens the target URL from the stash reply once stashData's upload succeeds. NetworkTask has
 * already handled any errors.
 */
package lorviDex.sharing;

import lorviDex.platform.UrlOpener;

import org.dranevik.protocols.web.backend.dto.StashReplyDto;

final class OpenUrlCallback extends SharedItemManager.SimpleTaskCallback {

	final SharedItemManager manager;


	OpenUrlCallback(SharedItemManager manager) {
		this.manager = manager;
	}


	@Override
	public final void onSuccess(Object o) {
		StashReplyDto reply = (StashReplyDto) o;
		UrlOpener.instance.openUrl(reply.targetUrl);
	}


}
