package com.rj.payinjoy.domain.croe.repo

/** Marks a server repository: each call goes to the server under its own name (see ApiClient). */
interface Repo
