/*
 * Immutable description of one step: its messages, at most one of an action or a hint, and
 * optional help text. Callers reach the private constructor only through the four factories, and
 * each factory decides which fields stay null. Only createWithFacilitySearchOrInvitationId sets
 * the boolean flag to true.
 */
package jp.gallarex.Chat;

public class Step {
	public final boolean searchFacilityOrInvitationCode;
	public final String action;
	public final String hint;
	public final String help;
	public final String[] messages;

	private Step(final boolean searchFacilityOrInvitationCode, final String action, final String hint, final String help, final String... messages) {
		this.searchFacilityOrInvitationCode = searchFacilityOrInvitationCode;
		this.action = action;
		this.hint = hint;
		this.help = help;
		this.messages = messages;
	}

	public static Step createWithAction(final String action, final String help, final String... messages) {
		return new Step(false, action, null, help, messages);
	}

	public static Step createWithHint(final String hint, final String help, final String... messages) {
		return new Step(false, null, hint, help, messages);
	}

	public static Step createWithFacilitySearchOrInvitationId(final String... messages) {
		return new Step(true, null, null, null, messages);
	}

	/**
	 * The single message becomes a one-element messages array through the varargs parameter.
	 */
	public static Step createWithMessage(final String message) {
		return new Step(false, null, null, null, message);
	}
}
