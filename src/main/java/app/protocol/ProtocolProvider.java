package app.protocol;

import java.util.Collection;

import app.sort.SortableEntry;

public interface ProtocolProvider {

	/**
	 *	프로토콜 제공자 인터페이스
	 *	@return 프로토콜의 컬렉션
	 */
	public Collection<SortableEntry> provideProtocols();
}
