/*
 * Turns an input byte stream into Token objects with a finite automaton that keeps the longest
 * match. Input sits in a circular byte buffer whose length is a power of two; it is refilled on
 * demand and doubled when one lexeme fills it. next() calls jax_next_token, which runs the
 * automaton from jax_state_begin and remembers the last accepting state. It then backs up to that
 * point and runs the matched rule's action: token rules set _token and return 1, while comments,
 * hash lines and unmatched text go to the Manager or to standard error and scanning goes on.
 * jax_cur_line counts newlines in accepted text and is stamped on each token.
 */
package com.valrovio.vbroker.util.fe.idl;

import java.io.IOException;

public class Lexer {
    /**
     * init reads from s at once, up to 1023 bytes, before _manager is set; nothing in init uses
     * _manager.
     */
    public Lexer(Manager manager, java.io.InputStream s) throws IOException {
	init(s);
	_manager = manager;
    }

    /**
     * Returns the token stored by the last rule that returned 1. End of input, signalled by -1,
     * becomes an EOFException rather than a null token.
     */
    public Token next() throws IOException {
	if (jax_next_token() == -1)
	    throw new java.io.EOFException();
	return _token;
    }

    /**
     * Drops the first and last characters, so the text needs at least two. For a string literal
     * these are the quotes; for rule 11 text they are its first byte and the newline that ends the
     * match. The rest is copied in segments, and two characters are skipped at each match of the
     * search.
     */
    private String fixString(String s) {
	// trim double quotes off ends of s
	s = s.substring(1, s.length() - 1);

	StringBuffer buf = new StringBuffer();
	for (int start = 0; start < s.length();) {
	    int i = s.indexOf("", start);
	    if (i == -1) {
		buf.append(s.substring(start, s.length()));
		break;
	    }
	    buf.append(s.substring(start, i));
	    start = i + 2;
	}

	return buf.toString();
    }

    /**
     * Receives hash expressions, comments and error reports from the rule actions.
     */
    private Manager _manager;
    private Token _token;
    /**
     * Last byte read as 0..255, or the raw signed byte after a backtrack; 0 means end of input.
     */
    int jax_next_char = -1;
    /**
     * Ring index where the current lexeme begins; refills stop one slot short of it, so unread
     * data never overwrites a lexeme that may be rescanned.
     */
    int jax_lexeme_start;
    /**
     * Snapshots of the lexeme bounds, taken before a rule's action runs and read by jax_text.
     */
    int jax_lexeme_start_save;
    int jax_cur_pos;
    /**
     * Its length is always a power of two, so jax_mask_val, the length minus one, wraps an index
     * with one AND: (1023+1)&1023 = 0.
     */
    byte[] jax_inp_buf;
    int jax_mask_val;
    int jax_buf_len = 1;
    /**
     * Index just past the longest accepted text so far, or -1 when there is none.
     */
    int jax_last_matched_pos;
    int jax_last_matched_pos_save;
    /**
     * 1-based; it moves only when an accept covers newlines.
     */
    int jax_cur_line = 1;
    char jax_state_begin = INITIAL;
    /**
     * jax_next_token reads jax_state_begin only at the start of each scan, so a change takes
     * effect from the next lexeme.
     */
    public void jax_switch_state(char s) { jax_state_begin = s; }

    public static final char INITIAL = 1;
    private java.io.InputStream jax_inp;
    /**
     * Fills all but the last slot of a fresh 1024-byte ring and puts the 0xfe refill sentinel in
     * slot 1023. If the stream ends first, jax_ensure_fill has already written a 0 end marker
     * after the data; for example, a 10-byte stream leaves 0 at index 10.
     */
    public void init(java.io.InputStream i) throws java.io.IOException {
	jax_inp = i;
	jax_buf_len = 1024;
	jax_inp_buf = new byte[jax_buf_len];
	jax_mask_val = jax_buf_len-1;
	jax_cur_pos = 0;
	jax_lexeme_start = 0;
	if (jax_ensure_fill(0, jax_mask_val) != -1)
	    jax_inp_buf[jax_mask_val] = (byte) 0xfe;
	// A 0 here means the input was empty.
	jax_next_char = jax_inp_buf[0];
    }
    /**
     * Calls read repeatedly, because one read may return fewer bytes than asked. It returns -1
     * only at end of stream, after writing 0 just past the last byte read: len 100 with 30 bytes
     * left writes 0 at start+30. A len of 0 reads nothing and returns 0.
     */
    private int jax_ensure_fill(int start, int len) throws java.io.IOException
    {
	int ret;
	int nleft = len;
	do {
	    ret = jax_inp.read(jax_inp_buf, start, nleft);
	    if (ret > 0) {
		nleft = nleft-ret;
		start = start+ret;
	    }
	} while ((ret > 0) && (nleft > 0));
	if (ret == -1) {
	    jax_inp_buf[start] = 0;
	    return -1;
	}
	return 0;
    }
    /**
     * Returns the byte at jax_cur_pos and steps past it, except at the 0 end marker, where the
     * position stays put so later calls return 0 again. On the 0xfe sentinel it refills first and
     * reads the same slot again.
     */
    private int jax_advance_char() throws java.io.IOException
    {
	// Bytes are read unsigned: a non-ASCII byte indexes the transition tables at 128 to 255.
	int ret = jax_inp_buf[jax_cur_pos] & 0xff;
	if (ret == 0xfe) {
	    // Refills put the sentinel just before jax_lexeme_start. This test therefore holds when
	    // the lexeme has not moved since the last refill, meaning the whole ring is the current
	    // lexeme and no slot is free.
	    if (((jax_cur_pos+1)&jax_mask_val) == jax_lexeme_start) {
		// buffer full.
		// resize the buffer and reassign the elements.
		byte[] nbuf = new byte[jax_buf_len * 2];
		System.arraycopy(jax_inp_buf, jax_lexeme_start, nbuf, 0,
		                 jax_buf_len-jax_lexeme_start);
		System.arraycopy(jax_inp_buf, 0, nbuf,
		                 jax_buf_len-jax_lexeme_start,
		                 jax_lexeme_start);
		jax_cur_pos = jax_buf_len-1;
		jax_lexeme_start = 0;
		jax_buf_len = jax_buf_len * 2;
		jax_mask_val = jax_buf_len-1;
		jax_inp_buf = nbuf;
	    }
	    // Overwrites the sentinel slot with new data, ending in a new sentinel or a 0 end marker.
	    jax_fill_buffer(jax_cur_pos);
	    ret = jax_inp_buf[jax_cur_pos] & 0xff;
	}
	if (ret != 0)
	    jax_cur_pos = (jax_cur_pos+1) & jax_mask_val;

	return ret;
    }
    /**
     * Reads into the free part of the ring, from start up to the slot before jax_lexeme_start, and
     * puts the 0xfe sentinel in that slot. That one-slot gap lets jax_advance_char tell a full
     * ring from one with room.
     */
    void jax_fill_buffer(int start) throws java.io.IOException
    {
	if (start < jax_lexeme_start) {
	    // there is one contiguous free segment
	    if (jax_ensure_fill(start, jax_lexeme_start-start-1) == -1) {
		// warning: uninitialized jax_inp_buf[jax_lexeme_start-1]
		return;
	    }
	    jax_inp_buf[jax_lexeme_start-1] = (byte) 0xfe;
	    return;
	} else if (jax_lexeme_start == 0) {
	    int len = jax_buf_len - start-1;
	    if (jax_ensure_fill(start, len) == -1) {
		// warning: uninitialized jax_inp_buf[jax_buf_len-1]
		return;
	    }
	    jax_inp_buf[jax_buf_len-1] = (byte) 0xfe;
	    return;
	} else {
	    // Free space wraps, so reading runs to the array end and then from 0. Example: length
	    // 1024, lexeme_start 100, start 900. That gives 124 bytes into 900..1023 and 99 bytes into
	    // 0..98, with the sentinel at 99.
	    int len = jax_buf_len-start;
	    if (jax_ensure_fill(start, len) == -1)
		return;
	    len = jax_lexeme_start-1;
	    if (jax_ensure_fill(0, len) == -1) {
		// warning: uninitialized jax_inp_buf[jax_lexeme_start-1]
		return;
	    }
	    jax_inp_buf[jax_lexeme_start-1] = (byte) 0xfe;
	}
    }
    /**
     * Each byte becomes one char with a zero high byte, through the four-argument String
     * constructor. A wrapped match is joined from two pieces: with length 1024, start 1020 and end
     * 3, it is bytes 1020..1023 followed by 0..2.
     */
    String jax_text()
    {
	String retstring;
	if (jax_lexeme_start_save < jax_last_matched_pos_save) {
	    int len = (jax_last_matched_pos_save - jax_lexeme_start_save);
	    retstring = new String(jax_inp_buf, 0,
				   jax_lexeme_start_save, len);
	} else {
	    retstring = new String(jax_inp_buf, 0,
				   jax_lexeme_start_save,
				   jax_buf_len - jax_lexeme_start_save);
	    String tstring = new String(jax_inp_buf, 0, 0,
					jax_last_matched_pos_save);
	    retstring = (new StringBuffer(String.valueOf(retstring))).append(tstring).toString();
	}
	return retstring;
    }
    /**
     * The first switch steps the state on each byte. The second switch records the rule and end of
     * each accepting state. State 2047 or the end marker stops the scan. Returns 1 with _token set
     * or -1 at end of input; rules that make no token loop on inside this call.
     */
    public int jax_next_token() throws java.io.IOException 
    {
	char jax_cur_state;
	int jax_last_matched_rule;
	int jax_nl_cnt;
	if (jax_inp_buf[jax_cur_pos] == 0)
	    return -1;

	jax_cur_state = jax_state_begin;
	jax_last_matched_rule = -1;
	jax_nl_cnt = 0;
	while (true) {
	    jax_next_char = jax_advance_char();
	    // Newlines read since the last accept are held here and added to jax_cur_line only when an
	    // accept covers them. Newlines read past the match are dropped on backtrack and counted
	    // when read again.
	    if (jax_next_char == '\n') jax_nl_cnt++;
	    
	    switch(jax_cur_state) {
	    case 1:
		// Table states index their table by byte value; the other cases test bytes inline.
		jax_cur_state = jax_trans_1[jax_next_char];
		break;
	    case 2:
		jax_cur_state = jax_trans_2[jax_next_char];
		break;
	    case 3:
		jax_cur_state = jax_trans_3[jax_next_char];
		break;
	    case 4:
		if (jax_next_char == 34) jax_cur_state = 46;
		else if (jax_next_char == 92) jax_cur_state = 35;
		else jax_cur_state = 33;
		break;
	    case 5:
		jax_cur_state = jax_trans_5[jax_next_char];
		break;
	    case 6:
		if (jax_next_char == 10) jax_cur_state = 45;
		else if (jax_next_char == 92) jax_cur_state = 31;
		else jax_cur_state = 29;
		break;
	    case 7:
		jax_cur_state = jax_trans_7[jax_next_char];
		break;
	    case 9:
		jax_cur_state = jax_trans_9[jax_next_char];
		break;
	    case 10:
		if (jax_next_char == 92) jax_cur_state = 19;
		else jax_cur_state = 17;
		break;
	    case 11:
		jax_cur_state = jax_trans_11[jax_next_char];
		break;
	    case 12:
		jax_cur_state = jax_trans_12[jax_next_char];
		break;
	    case 13:
		// Consumes bytes up to '*' (42) in one inner loop; state 15 then needs '/' (47) to reach
		// accepting state 37.
		while (!(jax_next_char == 0) && !(jax_next_char == 42)) {
		    jax_next_char = jax_advance_char();
		    if (jax_next_char == '\n') jax_nl_cnt++;
		}
		if (jax_next_char == 42) jax_cur_state = 15;
		break;
	    case 14:
		if (jax_next_char == 42) jax_cur_state = 13;
		else if (jax_next_char == 47) jax_cur_state = 36;
		else jax_cur_state = 2047;
		break;
	    case 15:
		if (jax_next_char == 47) jax_cur_state = 37;
		else jax_cur_state = 13;
		break;
	    case 16:
		jax_cur_state = jax_trans_16[jax_next_char];
		break;
	    case 17:
		if (jax_next_char == 39) jax_cur_state = 43;
		else jax_cur_state = 2047;
		break;
	    case 18:
		jax_cur_state = jax_trans_18[jax_next_char];
		break;
	    case 19:
		jax_cur_state = jax_trans_19[jax_next_char];
		break;
	    case 20:
		if (jax_next_char == 58) jax_cur_state = 8;
		else jax_cur_state = 2047;
		break;
	    case 21:
		jax_cur_state = jax_trans_21[jax_next_char];
		break;
	    case 22:
		if (jax_next_char == 60) jax_cur_state = 8;
		else jax_cur_state = 2047;
		break;
	    case 23:
		jax_cur_state = jax_trans_23[jax_next_char];
		break;
	    case 24:
		if (jax_next_char == 62) jax_cur_state = 8;
		else jax_cur_state = 2047;
		break;
	    case 25:
		jax_cur_state = jax_trans_25[jax_next_char];
		break;
	    case 26:
		jax_cur_state = jax_trans_26[jax_next_char];
		break;
	    case 27:
		jax_cur_state = jax_trans_27[jax_next_char];
		break;
	    case 28:
		jax_cur_state = jax_trans_28[jax_next_char];
		break;
	    case 29:
		// Runs to a newline (10), which accepts rule 11 in state 45, or to a backslash (92). After
		// a backslash, state 31 takes any one byte and returns here, so a backslash-newline
		// continues the line.
		while (!(jax_next_char == 0) && !(jax_next_char == 10) && !(jax_next_char == 92)) {
		    jax_next_char = jax_advance_char();
		    if (jax_next_char == '\n') jax_nl_cnt++;
		}
		if (jax_next_char == 10) jax_cur_state = 45;
		else if (jax_next_char == 92) jax_cur_state = 31;
		break;
	    case 30:
		jax_cur_state = jax_trans_30[jax_next_char];
		break;
	    case 31:
		jax_cur_state = 29;
		break;
	    case 32:
		jax_cur_state = jax_trans_32[jax_next_char];
		break;
	    case 33:
		// Runs to '"' (34), which accepts rule 10 in state 46, or to a backslash. State 35 then
		// takes the escaped byte, so an escaped quote does not end the text.
		while (!(jax_next_char == 0) && !(jax_next_char == 34) && !(jax_next_char == 92)) {
		    jax_next_char = jax_advance_char();
		    if (jax_next_char == '\n') jax_nl_cnt++;
		}
		if (jax_next_char == 34) jax_cur_state = 46;
		else if (jax_next_char == 92) jax_cur_state = 35;
		break;
	    case 34:
		jax_cur_state = jax_trans_34[jax_next_char];
		break;
	    case 35:
		jax_cur_state = 33;
		break;
	    case 36:
		{
		    // Rule 13 already matched the bytes that led here; this swallows the rest of the line.
		    // The end is set to the newline's own index (cur_pos-1, with -1 wrapping to the last
		    // slot), so the newline is left for the next scan. Its count is taken back because it
		    // will be read again.
		    boolean sawChars = false;
		    while (!(jax_next_char == 0) && !(jax_next_char == 10)) {
			sawChars = true;
			jax_next_char = jax_advance_char();
			if (jax_next_char == '\n') jax_nl_cnt++;
		    }
		    if (sawChars) {
			jax_last_matched_rule = 13;
			jax_last_matched_pos = jax_cur_pos-1;
			if (jax_last_matched_pos == -1)
			    jax_last_matched_pos = jax_buf_len-1;
			if (jax_next_char == '\n') jax_nl_cnt--;
			jax_cur_line += jax_nl_cnt;
			jax_nl_cnt = 0;
			// At the end marker jax_advance_char did not advance, so the match ends at jax_cur_pos
			// itself.
			if (jax_next_char == 0) {
			    jax_last_matched_pos = jax_cur_pos;
			    jax_cur_state = 2047;
			}
		    }
		    if (jax_next_char == 10)
			jax_cur_state = 2047;
		    break;
		}
	    case 40:
		if (jax_next_char == 39) jax_cur_state = 38;
		else jax_cur_state = 2047;
		break;
	    case 42:
		if (jax_next_char == 39) jax_cur_state = 39;
		else jax_cur_state = 2047;
		break;
	    case 44:
		if (jax_next_char == 39) jax_cur_state = 41;
		else jax_cur_state = 2047;
		break;
	    default:
		// 2047 is the dead state: no rule can extend the match.
		jax_cur_state = 2047;
		break;
	    }
	    // Each accepting state replaces any shorter match with its rule and the position after the
	    // current byte, and commits the pending newlines.
	    switch(jax_cur_state) {
	    case 8:
		jax_last_matched_rule = 0;
		jax_last_matched_pos = jax_cur_pos;
		if (jax_nl_cnt != 0) {
		    jax_cur_line += jax_nl_cnt;
		    jax_nl_cnt = 0;
		}
		break;
	    case 6:
		jax_last_matched_rule = 15;
		jax_last_matched_pos = jax_cur_pos;
		if (jax_nl_cnt != 0) {
		    jax_cur_line += jax_nl_cnt;
		    jax_nl_cnt = 0;
		}
		break;
	    case 4:
		jax_last_matched_rule = 15;
		jax_last_matched_pos = jax_cur_pos;
		if (jax_nl_cnt != 0) {
		    jax_cur_line += jax_nl_cnt;
		    jax_nl_cnt = 0;
		}
		break;
	    case 2:
		jax_last_matched_rule = 12;
		jax_last_matched_pos = jax_cur_pos;
		if (jax_nl_cnt != 0) {
		    jax_cur_line += jax_nl_cnt;
		    jax_nl_cnt = 0;
		}
		break;
	    case 0:
		jax_last_matched_rule = 15;
		jax_last_matched_pos = jax_cur_pos;
		if (jax_nl_cnt != 0) {
		    jax_cur_line += jax_nl_cnt;
		    jax_nl_cnt = 0;
		}
		break;
	    case 46:
		jax_last_matched_rule = 10;
		jax_last_matched_pos = jax_cur_pos;
		if (jax_nl_cnt != 0) {
		    jax_cur_line += jax_nl_cnt;
		    jax_nl_cnt = 0;
		}
		break;
	    case 26:
		jax_last_matched_rule = 1;
		jax_last_matched_pos = jax_cur_pos;
		if (jax_nl_cnt != 0) {
		    jax_cur_line += jax_nl_cnt;
		    jax_nl_cnt = 0;
		}
		break;
	    case 14:
		jax_last_matched_rule = 0;
		jax_last_matched_pos = jax_cur_pos;
		if (jax_nl_cnt != 0) {
		    jax_cur_line += jax_nl_cnt;
		    jax_nl_cnt = 0;
		}
		break;
	    case 16:
		jax_last_matched_rule = 7;
		jax_last_matched_pos = jax_cur_pos;
		if (jax_nl_cnt != 0) {
		    jax_cur_line += jax_nl_cnt;
		    jax_nl_cnt = 0;
		}
		break;
	    case 28:
		jax_last_matched_rule = 9;
		jax_last_matched_pos = jax_cur_pos;
		if (jax_nl_cnt != 0) {
		    jax_cur_line += jax_nl_cnt;
		    jax_nl_cnt = 0;
		}
		break;
	    case 10:
		jax_last_matched_rule = 15;
		jax_last_matched_pos = jax_cur_pos;
		if (jax_nl_cnt != 0) {
		    jax_cur_line += jax_nl_cnt;
		    jax_nl_cnt = 0;
		}
		break;
	    case 12:
		jax_last_matched_rule = 15;
		jax_last_matched_pos = jax_cur_pos;
		if (jax_nl_cnt != 0) {
		    jax_cur_line += jax_nl_cnt;
		    jax_nl_cnt = 0;
		}
		break;
	    case 18:
		jax_last_matched_rule = 6;
		jax_last_matched_pos = jax_cur_pos;
		if (jax_nl_cnt != 0) {
		    jax_cur_line += jax_nl_cnt;
		    jax_nl_cnt = 0;
		}
		break;
	    case 20:
		jax_last_matched_rule = 0;
		jax_last_matched_pos = jax_cur_pos;
		if (jax_nl_cnt != 0) {
		    jax_cur_line += jax_nl_cnt;
		    jax_nl_cnt = 0;
		}
		break;
	    case 22:
		jax_last_matched_rule = 0;
		jax_last_matched_pos = jax_cur_pos;
		if (jax_nl_cnt != 0) {
		    jax_cur_line += jax_nl_cnt;
		    jax_nl_cnt = 0;
		}
		break;
	    case 24:
		jax_last_matched_rule = 0;
		jax_last_matched_pos = jax_cur_pos;
		if (jax_nl_cnt != 0) {
		    jax_cur_line += jax_nl_cnt;
		    jax_nl_cnt = 0;
		}
		break;
	    case 34:
		jax_last_matched_rule = 8;
		jax_last_matched_pos = jax_cur_pos;
		if (jax_nl_cnt != 0) {
		    jax_cur_line += jax_nl_cnt;
		    jax_nl_cnt = 0;
		}
		break;
	    case 30:
		jax_last_matched_rule = 9;
		jax_last_matched_pos = jax_cur_pos;
		if (jax_nl_cnt != 0) {
		    jax_cur_line += jax_nl_cnt;
		    jax_nl_cnt = 0;
		}
		break;
	    case 32:
		jax_last_matched_rule = 7;
		jax_last_matched_pos = jax_cur_pos;
		if (jax_nl_cnt != 0) {
		    jax_cur_line += jax_nl_cnt;
		    jax_nl_cnt = 0;
		}
		break;
	    case 38:
		jax_last_matched_rule = 5;
		jax_last_matched_pos = jax_cur_pos;
		if (jax_nl_cnt != 0) {
		    jax_cur_line += jax_nl_cnt;
		    jax_nl_cnt = 0;
		}
		break;
	    case 36:
		jax_last_matched_rule = 13;
		jax_last_matched_pos = jax_cur_pos;
		if (jax_nl_cnt != 0) {
		    jax_cur_line += jax_nl_cnt;
		    jax_nl_cnt = 0;
		}
		break;
	    case 43:
		jax_last_matched_rule = 2;
		jax_last_matched_pos = jax_cur_pos;
		if (jax_nl_cnt != 0) {
		    jax_cur_line += jax_nl_cnt;
		    jax_nl_cnt = 0;
		}
		break;
	    case 41:
		jax_last_matched_rule = 3;
		jax_last_matched_pos = jax_cur_pos;
		if (jax_nl_cnt != 0) {
		    jax_cur_line += jax_nl_cnt;
		    jax_nl_cnt = 0;
		}
		break;
	    case 39:
		jax_last_matched_rule = 4;
		jax_last_matched_pos = jax_cur_pos;
		if (jax_nl_cnt != 0) {
		    jax_cur_line += jax_nl_cnt;
		    jax_nl_cnt = 0;
		}
		break;
	    case 45:
		jax_last_matched_rule = 11;
		jax_last_matched_pos = jax_cur_pos;
		if (jax_nl_cnt != 0) {
		    jax_cur_line += jax_nl_cnt;
		    jax_nl_cnt = 0;
		}
		break;
	    case 37:
		jax_last_matched_rule = 14;
		jax_last_matched_pos = jax_cur_pos;
		if (jax_nl_cnt != 0) {
		    jax_cur_line += jax_nl_cnt;
		    jax_nl_cnt = 0;
		}
		break;
	    }
	    // Rule and position are saved, then reset, so the next scan starts fresh whether or not
	    // this one matched.
	    if (jax_cur_state == 2047 || jax_next_char == 0) {
		jax_lexeme_start_save = jax_lexeme_start;
		int jax_last_matched_rule_save = jax_last_matched_rule;
		jax_last_matched_pos_save = jax_last_matched_pos;
		jax_cur_state = jax_state_begin;
		jax_nl_cnt = 0;
		jax_last_matched_rule = -1;
		jax_last_matched_pos = -1;
		if (jax_last_matched_rule_save != -1) {
		    // Scanning resumes right after the match. If the last accept came after 3 bytes but 5
		    // were read, bytes 4 and 5 are scanned again.
		    jax_lexeme_start = jax_last_matched_pos_save;
		    jax_cur_pos = jax_lexeme_start;
		    jax_next_char = jax_inp_buf[jax_cur_pos];
		    switch(jax_last_matched_rule_save) {
		    case 11:
			// Rule 11 builds no token; the loop goes on to the next lexeme.
			_manager.doHashExpression(fixString(jax_text()));
			break;
		    case 0:
			_token = Operator.get(jax_text(),
				  jax_cur_line);
			return 1;
		    case 1:
			{
			    String text = jax_text();
			    // Keywords take priority; any other text of this rule becomes an Identifier.
			    _token = Keyword.get(text, jax_cur_line);
			    if (_token == null)
				_token = new Identifier(text, jax_cur_line);
			}
			return 1;

		    case 8:
			{
		            long lval = 0;
			    String string = jax_text();
			    // Skips the two-character prefix and adds 4 bits per hex digit: "0x1F" gives
			    // 1*16+15 = 31. Past 16 digits the high digits are shifted out of the long.
			    for (int i = 2; i < string.length(); i++)
				lval = (lval << 4) + Literal.hexToLong(string.charAt(i));
			    _token = new Literal(lval, jax_cur_line);
			}
			return 1;

		    case 7:
			{
		            long lval = 0;
			    String string = jax_text();
			    // Skips the first character and adds 3 bits per digit: "017" gives 1*8+7 = 15.
			    for (int i = 1; i < string.length(); i++) {
				lval = (lval << 3) + string.charAt(i) - '0';
			    }
			    _token = new Literal(lval, jax_cur_line);
			}
			return 1;

		    case 5:
			{
			    String string = jax_text();
			    // Uses the two hex digits at indexes 3 and 4: '\x41' gives 4*16+1 = 65.
			    char c = (char) (Literal.hexToLong(string.charAt(3)) * 16 + Literal.hexToLong(string.charAt(4)));
			    _token = new Literal(c, jax_cur_line);
			}
			return 1;

		    case 3:
			{
			    char c = 0;
			    // The byte after the backslash picks the character; a byte not listed leaves c as
			    // 0.
			    switch (jax_text().charAt(2)) {
			    case 'a': c = (char) 0x07; break;
			    case 'b': c = (char) 0x08; break;
			    case 'f': c = (char) 0x0c; break;
			    case 'n': c = (char) 0x0a; break;
			    case 'r': c = (char) 0x0d; break;
			    case 't': c = (char) 0x09; break;
			    case 'v': c = (char) 0x0b; break;
			    case '?': c = (char) 0x3f; break;
			    case '\\': c = (char) 0x5c; break;
			    case '\'': c = (char) 0x27; break;
			    case '"': c = (char) 0x22; break;
			    }
			    _token = new Literal(c, jax_cur_line);
			} 
			return 1;

		    case 4:
			{
			    String string = jax_text();
			    // Three octal digits at indexes 2 to 4: '\101' gives 1*64+0*8+1 = 65.
			    int num = ((string.charAt(2) - '0') * 64)
			              + ((string.charAt(3) - '0') * 8)
			              + ((string.charAt(4) - '0'));
			    _token = new Literal((char) num, jax_cur_line);
			}
			return 1;

		    case 6:
			try {
			    // Text outside the long range throws NumberFormatException, which is reported to
			    // the manager; 1 is still returned.
			    _token = new Literal(new Long(jax_text()).longValue(), jax_cur_line);
			} catch (NumberFormatException ex) {
			    _manager.error("Invalid integer literal: " + jax_text(), null);
			}
			return 1;

		    case 9:
			try {
			    _token = new Literal(new Double(jax_text()).doubleValue(), jax_cur_line);
			} catch (NumberFormatException ex) {
			    _manager.error("Invalid floating-point literal: " + jax_text(), null);
			}
			return 1;

		    case 10:
			_token = new Literal(fixString(jax_text()), jax_cur_line);
			return 1;

		    case 13:
			// Passes the text after its two opening bytes, with false as the first argument; the
			// block form below passes true.
			_manager.comment(false, jax_text().substring(2));
			break;

		    case 14:
			// Strips the two opening and two closing bytes.
			_manager.comment(true, jax_text().substring(2, jax_text().length() - 2));
			break;

		    case 15:
			// Text of rule 15 is printed to standard error with the current line and then skipped.
			System.err.println(jax_text() + "" + jax_cur_line);
			break;

		    case 2:
			// The single byte between the quotes.
			_token = new Literal(jax_text().charAt(1), jax_cur_line);
			return 1;

		    }
		    jax_cur_state = jax_state_begin;
		} else {
		    // No rule matched from this start, so one byte is dropped and the scan restarts at the
		    // next byte.
		    jax_lexeme_start = (jax_lexeme_start+1) & jax_mask_val;
		    jax_cur_pos = jax_lexeme_start;
		    jax_next_char = jax_inp_buf[jax_cur_pos];
		}
	    }
	    // The end marker ends the call after an action that built no token.
	    if (jax_next_char == 0)
		return -1;
	}
    }
    /**
     * Transition tables read in jax_next_token, one per table state. Each is indexed by an
     * unsigned input byte and holds the next state number as a char.
     */
    static char[] jax_trans_2 =
"".toCharArray();
       static final String jax_encoded_2 =
"";
    static char[] jax_trans_12 =
"".toCharArray();
       static final String jax_encoded_12 =
"";
    static char[] jax_trans_16 =
"".toCharArray();
       static final String jax_encoded_16 =
"";
    static char[] jax_trans_18 =
"".toCharArray();
       static final String jax_encoded_18 =
"";
    static char[] jax_trans_26 =
"".toCharArray();
       static final String jax_encoded_26 =
"";
    static char[] jax_trans_28 =
"".toCharArray();
       static final String jax_encoded_28 =
"";
    static char[] jax_trans_30 =
"".toCharArray();
       static final String jax_encoded_30 =
"";
    static char[] jax_trans_32 =
"".toCharArray();
       static final String jax_encoded_32 =
"";
    static char[] jax_trans_34 =
"".toCharArray();
       static final String jax_encoded_34 =
"";
    static char[] jax_trans_1 =
"".toCharArray();
       static final String jax_encoded_1 =
"";
    static char[] jax_trans_3 =
"".toCharArray();
       static final String jax_encoded_3 =
"";
    static char[] jax_trans_5 =
"".toCharArray();
       static final String jax_encoded_5 =
"";
    static char[] jax_trans_7 =
"".toCharArray();
       static final String jax_encoded_7 =
"";
    static char[] jax_trans_9 =
"".toCharArray();
       static final String jax_encoded_9 =
"";
    static char[] jax_trans_11 =
"".toCharArray();
       static final String jax_encoded_11 =
"";
    static char[] jax_trans_19 =
"".toCharArray();
       static final String jax_encoded_19 =
"";
    static char[] jax_trans_21 =
"".toCharArray();
       static final String jax_encoded_21 =
"";
    static char[] jax_trans_23 =
"".toCharArray();
       static final String jax_encoded_23 =
"";
    static char[] jax_trans_25 =
"".toCharArray();
       static final String jax_encoded_25 =
"";
    static char[] jax_trans_27 =
"".toCharArray();
       static final String jax_encoded_27 =
"";
}
