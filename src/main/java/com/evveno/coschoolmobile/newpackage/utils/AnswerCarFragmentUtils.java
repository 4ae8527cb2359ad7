/*
 * Caches AnswerCardFragment instances by integer id in one static map shared by the whole process.
 */
package com.evveno.coschoolmobile.newpackage.utils;

import com.evveno.coschoolmobile.newpackage.fragment.AnswerCardFragment;

import java.util.HashMap;

/**
 * 缓存AnswerCardFragment
 */

public class AnswerCarFragmentUtils {

    public static HashMap<Integer,AnswerCardFragment> map=new HashMap<>();

    public static AnswerCardFragment getAnswerCardFragment(int id){

        // Returns null when nothing was stored under this id, and a later put with the same id
        // replaces the earlier fragment.
        return map.get(id);
    }

    public static void putAnswerCardFragment(int id,AnswerCardFragment answerCardFragment){

        map.put(id,answerCardFragment);
    }

}
